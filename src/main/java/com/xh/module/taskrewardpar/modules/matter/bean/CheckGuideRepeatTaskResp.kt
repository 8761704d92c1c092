/*
 * Serializable response listing the days this teacher may assign tasks; null until filled.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

import java.io.Serializable

class CheckGuideRepeatTaskResp : Serializable {

    /**
     * 该老师可布置任务的日期
     */
    var actualDayList: List<Long>? = null

    companion object {
        private const val serialVersionUID = -114L
    }

}
