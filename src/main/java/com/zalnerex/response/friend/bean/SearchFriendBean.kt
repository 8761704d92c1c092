/*
 * Holds one user's search result fields. Non-null strings default to empty, ids and sex to 0, and
 * flags to false. Each String setter only stores the value inside an AppMethodBeat.i/o pair with
 * its own id, so those assignments appear in method tracing. The Long, Boolean and Int? fields are
 * plain properties with no such bracketing.
 */
package com.zalnerex.response.friend.bean

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Description:查找好友
 */
class SearchFriendBean {
    var logoName: String = ""
        set(logoName: String) {
            AppMethodBeat.i(5182)
            field = logoName
            AppMethodBeat.o(5182)
        }
    var mobile: String = ""
        set(mobile: String) {
            AppMethodBeat.i(5187)
            field = mobile
            AppMethodBeat.o(5187)
        }

    var idNo: String = ""
        set(idNo: String) {
            AppMethodBeat.i(5190)
            field = idNo
            AppMethodBeat.o(5190)
        }

    var schoolId: Long = 0
    var sex: Long = 0

    var name: String = ""
        set(name: String) {
            AppMethodBeat.i(5193)
            field = name
            AppMethodBeat.o(5193)
        }
    var enabled: Boolean = false
    var tenantName: String = ""
        set(tenantName: String) {
            AppMethodBeat.i(5199)
            field = tenantName
            AppMethodBeat.o(5199)
        }

    var avatar: String = ""
        set(avatar: String) {
            AppMethodBeat.i(5210)
            field = avatar
            AppMethodBeat.o(5210)
        }

    var userId: Long = 0
    var isFriend: Boolean = false
    var realNameVerified: Boolean = false
    var createData: String = ""
        set(createData: String) {
            AppMethodBeat.i(5216)
            field = createData
            AppMethodBeat.o(5216)
        }
    /**
     * This is the only nullable field, so null here means no value was set, unlike the empty or
     * zero defaults elsewhere.
     */
    var registerFrom: Int? = null     //注册来源
}
