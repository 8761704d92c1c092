/*
 * Holds one task's text, completion status and timestamps; only stopClockTime may be null.
 */
package com.zalnerex.response.business.good_habit.bean

import com.tencent.matrix.trace.core.AppMethodBeat

data class TaskInfo(
        val content: String,//作业标题
        val description:String,//作业描述
        val doneStatus:Int,// 完成状态
        val startDateTime: Long,// 打卡计划时间
        val startClockTime: Long,//打卡开始时间
        val stopClockTime: Long?,//打卡结束时间
        val remindTime:Long//提醒时间
){
/**
 * Matched trace entry and exit marks share one id, with nothing between them.
 */
init {
    AppMethodBeat.i(2111)
    AppMethodBeat.o(2111)
}
}
