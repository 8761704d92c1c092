/*
 * Extends DailyTaskBean with optional operator, teacher and student ids. clone is overridden as
 * public and returns whatever the parent's clone returns.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

class CreateGuideDailyTaskBean : DailyTaskBean() {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    var operatorId: Long? = null

    var teacherId: Long? = null

    var studentIds: List<Long>? = null

    companion object {
        private const val serialVersionUID = -13L
    }
}
