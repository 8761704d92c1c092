/*
 * Holds one event's fields. Each field is filled through a chained setter that returns the same
 * event; only immediately is fixed when the event is made.
 */
package com.xh.xhcore.common.statistic

/**
 * One tracking event. With [immediately] set, DataCollectionUtil writes it out at once instead of
 * waiting for the next dump.
 */
class BuryEvent(val immediately: Boolean) {
    /**
     * Numbers start at 0 and texts at null until their setter runs. The private setters leave the
     * chained calls as the only way to change them.
     */
    var type = 0
        private set
    var name: String? = null
        private set
    var data: String? = null
        private set
    var uid = 0L
        private set
    var schoolId = 0L
        private set
    var uuid: String? = null
        private set
    var appPkg: String? = null
        private set
    var appVer: String? = null
        private set
    /**
     * The time is taken when the event is constructed, not when it is set up or written out.
     */
    val time = System.currentTimeMillis()

    fun setType(type: Int) = apply { this.type = type }
    fun setName(name: String?) = apply { this.name = name }
    fun setData(data: String?) = apply { this.data = data }
    fun setUid(uid: Long) = apply { this.uid = uid }
    fun setSchoolId(schoolId: Long) = apply { this.schoolId = schoolId }
    fun setUuid(uuid: String?) = apply { this.uuid = uuid }
    fun setAppPkg(appPkg: String?) = apply { this.appPkg = appPkg }
    fun setAppVer(appVer: String?) = apply { this.appVer = appVer }
}
