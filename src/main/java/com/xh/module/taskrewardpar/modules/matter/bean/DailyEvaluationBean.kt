/*
 * Holds one day's task and star counts and grades each completion ratio as EXCELLENT, GOOD or
 * KEEP_IT_UP. Each public evaluation getter calls a private helper that divides the done count by
 * the total and compares the result against 0.8 and 0.6. Only localDate is a constructor value, so
 * the data-class equals, hashCode and copy ignore the counters.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

import com.xh.module.taskrewardpar.bean.QuickMultipleEntity
import com.xh.module.taskrewardpar.consts.ConstValues
import org.joda.time.LocalDate

data class DailyEvaluationBean(
    val localDate: LocalDate
) : QuickMultipleEntity() {
    var totalTaskCount: Int = 0
    var doneTaskCount: Int = 0
    var doneStarCount: Int = 0
    var totalTaskStarCount: Int = 0
    var taskExceedExpectationsCount: Int = 0

    /**
     * 完成任务评价结果，1 优秀 2良好 3继续加油
     */
    fun getTaskRateEvaluationResult() = getTaskRateResult()

    private fun getTaskRateResult(): Int {
        val rate = getDoneRate()
        // Both comparisons are strict: 9 of 10 gives 0.9 and EXCELLENT, exactly 0.8 gives GOOD,
        // and 6 of 10 gives KEEP_IT_UP.
        return when {
            rate > 0.8f -> EXCELLENT
            rate > 0.6f -> GOOD
            else -> KEEP_IT_UP
        }
    }


    /**
     * 星星任务完成率评价结果 1 优秀 2良好 3继续加油
     */
    fun getStarRateEvaluationResult() = getStarRateResult()

    private fun getStarRateResult(): Int {
        val rate = getDoneStarRate()
        return when {
            rate > 0.8f -> EXCELLENT
            rate > 0.6f -> GOOD
            else -> KEEP_IT_UP
        }
    }


    /**
     * 任务完成率
     */
    private fun getDoneRate(): Float {
        // A negative done count is written back to the field as 0, so reading a rate can change
        // state.
        if (doneTaskCount < 0) {
            doneTaskCount = 0
        }
        var total = totalTaskCount
        // Only a negative total becomes 1; a zero total stays, so 0 of 0 gives NaN, which fails
        // both comparisons and grades KEEP_IT_UP.
        if (total < 0) total = 1
        return doneTaskCount * 1f / total
    }

    /**
     * 任务星星率
     */
    private fun getDoneStarRate(): Float {
        if (doneStarCount < 0) {
            doneStarCount = 0
        }
        var total = totalTaskStarCount
        if (total < 0) total = 1
        return doneStarCount * 1f / total
    }

    override val itemType: Int get() {
        return ConstValues.TASK_MATTERS_DAILY_EVALUATION_VIEW
    }

    fun getMdDate() = localDate.toString("M月d日") ?: ""

    companion object {
        const val EXCELLENT = 1
        const val GOOD = 2
        const val KEEP_IT_UP = 3
    }
}
