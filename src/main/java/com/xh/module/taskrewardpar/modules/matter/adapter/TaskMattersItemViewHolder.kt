/*
 * Binds one daily task row in a swipeable list: build is the only public method, and it stores the
 * row's date and callback, resets the toggled views to defaults, then runs the setShow steps in a
 * fixed order. The task's kind flags and status codes decide the mark, delete, time, star, status
 * and swipe views. The stored date decides whether a status appears at all, and a future date
 * shows none. Order matters: initPlan runs after the time step and hides the time view for plan
 * tasks, and the check that hides llDescItem must run last.
 */
package com.xh.module.taskrewardpar.modules.matter.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.response.libcommon.extension.formatMillisecondToHourAndMinute
import com.xh.response.libcommon.extension.formatMillisecondToMinute
import com.xh.response.libcommon.extension.isAfterDay
import com.xh.response.libcommon.extension.isBeforeDay
import com.xh.response.libcommon.extension.isEmpty
import com.xh.response.libcommon.extension.isToday
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.widget.SwipeMenuLayout

import org.joda.time.LocalDate

class TaskMattersItemViewHolder(private val context: Context, view: View) :
    BaseViewHolder(view) {

    private var callBack: TaskMattersListAdapter.CallBack? = null
    /**
     * Date of the list this row belongs to; when null, isToday, isHistory and isFuture all return
     * false.
     */
    private var localDate: LocalDate? = null
    private val swipeMenuLayout = getView<SwipeMenuLayout>(R.id.swipeMenuLayout)
    private val llTaskMattersItem = getView<LinearLayout>(R.id.llTaskMattersItem)

    // 作业内容部分
    private val tvTaskName = getView<TextView>(R.id.tvTaskName)        // 左侧任务名
    /**
     * Holds the description, time, star and status views; build hides it when every child ends up
     * gone.
     */
    private val llDescItem = getView<LinearLayout>(R.id.llDescItem)

    // 作业描述部分（任务附加描述、时间、、星星、状态）
    private val tvTaskDesc = getView<TextView>(R.id.tvTaskDesc)         // 任务描述
    private val tvTaskTime = getView<TextView>(R.id.tvTaskTime)          // 任务时间
    private val tvNoStar = getView<TextView>(R.id.tvNoStar)      // 没有任务
    private val ivStar = getView<ImageView>(R.id.ivStar)     // 心星0
    private val ivStar2 = getView<ImageView>(R.id.ivStar2)   // 心星1
    private val ivStar3 = getView<ImageView>(R.id.ivStar3)  // 心星2
    private val tvStarCount = getView<TextView>(R.id.tvStarCount)    // 心星数量文案
    private val tvTaskStatus = getView<TextView>(R.id.tvTaskStatus)          // 状态
    private val tvTaskConfirm = getView<TextView>(R.id.tvTaskConfirm)

    // 删除及标记
    private val llMark = getView<LinearLayout>(R.id.llMark)
    private val tvCancel = getView<TextView>(R.id.tvCancel)          // 取消标记
    private val tvDelete = getView<TextView>(R.id.tvDelete)          // 删除

    // 辅导计划信息
    private val tvPlanInfo = getView<TextView>(R.id.tvPlanInfo)

    fun build(
        localDate: LocalDate?,
        item: DailyTaskBean,
        callBack: TaskMattersListAdapter.CallBack?
    ) {
        this.localDate = localDate
        this.callBack = callBack
        // Holders are reused for other tasks, so selection, star extras, status and action views
        // are reset to a known state before the per-task steps change them.
        llTaskMattersItem.isSelected = false
        gone(tvNoStar)
        gone(ivStar2)
        gone(ivStar3)
        gone(tvStarCount)
        gone(tvTaskStatus)
        gone(tvTaskConfirm)
        visible(llMark)
        visible(tvDelete)
        llMark.tag = swipeMenuLayout
        tvDelete.tag = swipeMenuLayout
        swipeMenuLayout.setSwipeEnable(true)

        // A null or blank remark hides the description; for example a remark of only spaces is
        // blank and gives gone.
        item.remark?.takeIf { it.isNotBlank() }?.let {
            tvTaskDesc.text = it
            visible(tvTaskDesc)
        } ?: gone(tvTaskDesc)

        setShowTaskNameView(item)
        setShowMarkView(item)
        setShowDeleteView(item)
        setShowTimeView(item)
        setShowRewardStarView(item)
        setShowTaskStatusView(item)
        setShowSwipeStatusView(item)
        initPlan(item)

        // 如果子view全部隐藏，则隐藏掉 描述|时间|心星|状态 信息布局
        if (llDescItem.children.all { it.visibility == View.GONE }) gone(llDescItem) else visible(
            llDescItem
        )
    }

    private fun isToday() = localDate?.isToday() ?: false

    private fun isHistory() = localDate?.isBeforeDay() ?: false

    private fun isFuture() = localDate?.isAfterDay() ?: false

    /**
     * 显示任务内容
     */
    private fun setShowTaskNameView(item: DailyTaskBean) {
        // Only quality tasks without a name get a generated one, and a qualityType of 0 gives an
        // empty name. The result is written back into the bean, so a later bind of the same bean
        // keeps that name.
        if (item.name.isNullOrBlank() && item.isQualityTask) {
            item.name = item.qualityType.takeIf { it != 0 }
                ?.let {
                    QualityTaskHelper.genQualityTaskName(QualityTaskTypeEnum.valuesOf(it), item.studyTarget)
                }
                ?: ""
        }
        tvTaskName.text = item.name
    }

    /**
     * 显示标记相关视图
     */
    private fun setShowMarkView(item: DailyTaskBean) {
        // Institution quality tasks and classroom tasks hide the mark action; every other task
        // shows it.
        if (item.isQualityTaskByInstitution || item.isClassroomTask) {
            gone(llMark)
        } else {
            visible(llMark)
        }
        // important == 1 shows the cancel-mark action and puts the mark icon left of the name; any
        // other value removes the icon, so a reused row does not keep it.
        if (item.important == 1) {
            visible(tvCancel)
            val drawable = ContextCompat.getDrawable(context, R.mipmap.task_reward_par_ic_mark)
            drawable?.apply {
                // setCompoundDrawables draws nothing without bounds, so they are set here:
                // intrinsic width by minimum height.
                setBounds(0, 0, drawable.intrinsicWidth, drawable.minimumHeight)
                tvTaskName.setCompoundDrawables(drawable, null, null, null)
            }
        } else {
            gone(tvCancel)
            tvTaskName.setCompoundDrawables(null, null, null, null)
        }
    }

    private fun setShowDeleteView(item: DailyTaskBean) {
        if (item.isQualityTaskByInstitution || item.isClassroomTask) {
            gone(tvDelete)
        } else {
            visible(tvDelete)
        }
    }

    private fun setShowTimeView(item: DailyTaskBean) {
        // Reward tasks show a start time plus a duration; all other tasks show a start and end
        // time or only a duration.
        if (item.isRewardTask) setTaskTimeView(item) else setQualityTaskTimeView(item)
    }

    /**
     * 显示任务耗时
     */
    private fun setTaskTimeView(item: DailyTaskBean) {
        val startTime = item.startTaskTime
        val continueTime = item.continueTime

        // With no start time, a duration of 0 or less gives empty text. With a start time and a
        // duration of 0, only the start is shown. With continueTime 1800000 ms, the text is the
        // start time, then a tilde, then the start time plus 30 minutes.
        val taskTime = if (startTime == null) {

            if (continueTime <= 0) "" else continueTime.formatMillisecondToMinute()
        } else {
            var mTaskTime = startTime.formatMillisecondToHourAndMinute()
            if (continueTime > 0) {
                val endTime = startTime + continueTime
                mTaskTime += "～${endTime.formatMillisecondToHourAndMinute()}"
            }
            mTaskTime
        }

        tvTaskTime.text = taskTime
        if (taskTime.isEmpty()) gone(tvTaskTime) else visible(tvTaskTime)
    }

    /**
     * 非心星任务：展示起止时间或时长，没有时间不展示
     */
    private fun setQualityTaskTimeView(item: DailyTaskBean) {
        val startTime = item.startTaskTime
        val endTime = item.endTaskTime
        val continueTime = item.continueTime

        // Both ends are needed for a range. Failing that, any nonzero continueTime is shown,
        // including a negative one, whereas setTaskTimeView needs a positive one.
        if (startTime != null && endTime != null) {
            tvTaskTime.text =
                "${startTime.formatMillisecondToHourAndMinute()}～${endTime.formatMillisecondToHourAndMinute()}"
            visible(tvTaskTime)
        } else if (continueTime != 0L) {
            tvTaskTime.text = continueTime.formatMillisecondToMinute()
            visible(tvTaskTime)
        } else {
            tvTaskTime.text = ""
            gone(tvTaskTime)
        }
    }

    /**
     * 如果0个：显示无任务
     * 如果1个：显示一个
     * 如果2个：显示两个
     * 如果3个：显示3个
     * 如果大于3个：显示X+数字
     */
    private fun setShowRewardStarView(item: DailyTaskBean) {
        // The star count and row alpha come from the task kind. A non-reward task is dimmed at
        // taskStatus 2 and always uses rewardStar. A reward task at doneStatus 3 is dimmed and
        // uses actualRewardStar; otherwise it uses rewardStar. Alpha is set in every branch, so a
        // reused row never keeps the old dimming.
        var rewardStarNum = 0

        // 替换所有图标
        val icon = R.mipmap.task_reward_par_ic_solid_star

        // All three star images are reset to the solid icon on each bind.
        ivStar.setImageResource(icon)
        ivStar2.setImageResource(icon)
        ivStar3.setImageResource(icon)

        if (!item.isRewardTask) {
            if (item.taskStatus == 2) {
                itemView.alpha = 0.4f
                rewardStarNum = item.rewardStar
            } else {
                itemView.alpha = 1f
                rewardStarNum = item.rewardStar
            }
        } else if (item.doneStatus == 3) {
            itemView.alpha = 0.4f
            rewardStarNum = item.actualRewardStar
        } else {
            itemView.alpha = 1f
            rewardStarNum = item.rewardStar
        }

        // Zero or a negative count shows no stars. The "no task" label still appears unless the
        // task is an institution quality task or a classroom task.
        if (rewardStarNum <= 0) {
            // 质量任务、机构课堂任务没有心星时，不展示无任务
            if (item.isQualityTaskByInstitution || item.isClassroomTask) {
                gone(tvNoStar)
            } else {
                visible(tvNoStar)
            }
            gone(ivStar)
            gone(ivStar2)
            gone(ivStar3)
            gone(tvStarCount)
        } else {
            gone(tvNoStar)
            // One to three stars show that many icons; above three, one icon plus a count is
            // shown, for example 5 gives one star and "X5".
            when (rewardStarNum) {
                1 -> {
                    visible(ivStar)
                    gone(ivStar2)
                    gone(ivStar3)
                    gone(tvStarCount)
                }
                2 -> {
                    visible(ivStar)
                    visible(ivStar2)
                    gone(ivStar3)
                    gone(tvStarCount)
                }
                3 -> {
                    visible(ivStar)
                    visible(ivStar2)
                    visible(ivStar3)
                    gone(tvStarCount)
                }
                else -> {
                    tvStarCount.text = "X$rewardStarNum"
                    visible(ivStar)
                    gone(ivStar2)
                    gone(ivStar3)
                    visible(tvStarCount)
                }
            }
        }
    }

    /**
     * 设置任务状态
     * 未来点：状态强制隐藏
     * 当前点和历史点：
     * 1.若为机构班级的课堂任务：根据taskStatus进行展示任务已完成｜未完成（已接受|待完成）
     * 2.若为问题反馈任务|辅导计划任务：根据taskStatus进行展示已完成｜未完成
     * 3.其他任务：根据doneStatus进行展示
     */
    private fun setShowTaskStatusView(item: DailyTaskBean) {
        // Status starts hidden, grey and set to completed, so the early return for a future date
        // leaves no status from an earlier bind.
        gone(tvTaskConfirm)
        gone(tvTaskStatus)
        tvTaskStatus.text = context.resources.getString(R.string.task_reward_par_completed)
        tvTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.task_reward_par_000000_30))

        // 未来点
        if (isFuture()) return

        // 机构课堂任务状态
        if (item.isClassroomTask) {
            val isDown = item.taskStatus == 2   // 任务是否完成
            val isTurnDown = item.isTurnDown // 是否驳回
            // For classroom tasks, taskStatus 2 shows completed. taskStatus 1 always uses the
            // study text, coloured red if turned down and orange otherwise. Other values fall back
            // to turned-down or to-be-completed.
            updateTaskStatus(
                isDown, isTurnDown,
                if (item.taskStatus == 1) R.string.task_reward_par_study else null
            )
            return
        }

        // 问题反馈条目
        if (item.isQualityTaskByInstitution || item.isQualityTask) {
            val isDown = item.taskStatus == 2   // 任务是否完成
            val isTurnDown = item.isTurnDown // 是否驳回
            updateTaskStatus(isDown, isTurnDown)
            return
        }

        if (item.isPlanTask) {
            val isDown = item.taskStatus == 2
            val isTurnDown = item.isTurnDown // 是否驳回
            updateTaskStatus(isDown, isTurnDown)
            return
        }

        // 根据doneStatus展示状态
        when (item.doneStatus) {
            // doneStatus 0 or 1 means not done, so the text is turned-down or to-be-completed.
            0, 1 -> {
                updateTaskStatus(false, item.isTurnDown)
            }
            // doneStatus 2 swaps the status text for the separate confirm view.
            2 -> {
                // 显示待确认
                gone(tvTaskStatus)
                visible(tvTaskConfirm)
            }
            // doneStatus 3 is completed. Any other value leaves both status views hidden.
            3 -> {
                updateTaskStatus(true, item.isTurnDown)
            }
            else -> {
                gone(tvTaskStatus)
            }
        }
    }

    /**
     * Swipe is on only for reward tasks, and for quality tasks that are not academic guidance
     * tasks. Delete visibility is set separately in setShowDeleteView.
     */
    private fun setShowSwipeStatusView(item: DailyTaskBean) {
        // 开启右侧左滑， 任务列表删除按钮只有 心星任务、辅导任务 才有
        swipeMenuLayout.setSwipeEnable(item.isRewardTask || (item.isQualityTask && !item.isAcademicGuidanceTask))
    }

    /**
     * 初始化辅导计划信息
     */
    private fun initPlan(item: DailyTaskBean) {
        // Non-plan tasks hide the plan line. Plan tasks show planName, or empty text when it is
        // null, and hide the time view, overriding the earlier time step.
        if (!item.isPlanTask) {
            gone(tvPlanInfo)
            return
        }

        tvPlanInfo.text = item.planName.orEmpty()
        visible(tvPlanInfo)
        gone(tvTaskTime)
    }

    /**
     * If done, the text is textId or completed, in grey. If not done, a given textId wins.
     * Otherwise a turned-down task gets red turned-down text and any other task gets orange
     * to-be-completed text. A null turnDown counts as not turned down.
     */
    private fun updateTaskStatus(
        isDown: Boolean,
        turnDown: Boolean? = false,
        textId: Int? = null
    ) {
        visible(tvTaskStatus)
        if (isDown) {
            val text = textId ?: R.string.task_reward_par_completed
            tvTaskStatus.setTextColor(ContextCompat.getColor(context, R.color.task_reward_par_000000_30))
            tvTaskStatus.text = context.getString(text)
        } else {
            val text = if (turnDown == true) {
                textId ?: R.string.task_reward_par_turndowned
            } else {
                textId ?: R.string.task_reward_par_to_be_completed
            }

            val textColor = if (turnDown == true) {
                R.color.task_reward_par_FF736A
            } else {
                R.color.task_reward_par_FFBB45
            }

            tvTaskStatus.setTextColor(ContextCompat.getColor(context, textColor))
            tvTaskStatus.text = context.getString(text)
        }
    }

}
