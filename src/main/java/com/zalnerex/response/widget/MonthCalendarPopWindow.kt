/*
 * A full-width popup that shows a one-month calendar under a year/month title, lets the user pick
 * one day and returns it through the callback. Construction inflates the layout, sets up the
 * popup, wires the four buttons and then sets up the calendar. The calendar listener keeps the
 * clicked day in currentSelectedDate and the adapter, and updates the title when the user pages.
 * Showing and dismissing fade the host activity's window alpha over 200 ms.
 */
package com.zalnerex.response.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.xh.response.ext.isBeforeNow
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.adapter.MonthCalendarAdapter
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.util.onClick
import org.joda.time.LocalDate as JodaLocalDate

class MonthCalendarPopWindow(
    val context: Context,
    val callback: CommonDialogCallback<JodaLocalDate>
) : PopupWindow(context) {

    // 可视布局
    protected lateinit var mRootView: View
    private lateinit var month_calendaer: MonthCalendar
    private lateinit var tv_year_month: TextView
    private lateinit var adapter: MonthCalendarAdapter
    private var currentSelectedDate: JodaLocalDate? = null
    /**
     * The window alpha used while the popup is open. It only takes effect in showAtLocation and
     * dismiss, so it is safe to set after initView.
     */
    var alpha: Float = 0.0f
    protected lateinit var currentLocalDate: JodaLocalDate

    init {
        initView()
        alpha = 0.75f
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // 加载布局
        mRootView =
            inflater.inflate(R.layout.pop_month_calendar, FrameLayout(context), false)
        month_calendaer = mRootView.findViewById(R.id.month_calendaer)
        tv_year_month = mRootView.findViewById(R.id.tv_year_month)
        // 设置弹窗动画
        animationStyle = R.style.PopupAnimationDown
        // 设置弹窗宽高
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // The content view must be assigned before update() and initEvent(), because initEvent
        // looks up its buttons in mRootView.
        contentView = mRootView
        // 使弹窗响应返回键
        isOutsideTouchable = true
        isFocusable = true
        // 设置弹窗背景颜色
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 更新弹窗状态
        update()
        // 初始化事件
        initEvent()
        //设置动画
        animationStyle = R.style.popupWindowBottom


        // These two must be set before initMonthCalendar, which reads currentLocalDate for the
        // first title and attaches the adapter.
        currentLocalDate = JodaLocalDate.now()
        adapter = MonthCalendarAdapter()
        initMonthCalendar()

    }

    private fun initEvent() {
        mRootView?.findViewById<TextView?>(R.id.tv_dialog_confirm)?.onClick {
            dismiss()
            // If isBeforeNow reports true, the date is replaced by today. A null selection passes
            // through unchanged.
            if (currentSelectedDate?.isBeforeNow() == true) {
                currentSelectedDate = JodaLocalDate.now()
            }
            // This is null if no day was clicked since construction, because only the CLICK branch
            // sets it.
            callback.onSure(currentSelectedDate)
        }
        mRootView?.findViewById<TextView>(R.id.tv_dialog_cancel)
            ?.onClick {
                dismiss()
                // dismiss runs first here and on confirm, so the window fade-back starts before
                // the callback runs.
                callback.cancel()
            }
        mRootView?.findViewById<ImageView>(R.id.iv_pre_month)
            ?.onClick {
                month_calendaer.toLastPager()
            }
        mRootView?.findViewById<ImageView>(R.id.iv_next_month)
            ?.onClick {
                month_calendaer.toNextPager()
            }
    }


    private fun initMonthCalendar() {
        // The first title shows the current month. Later titles follow paging, not clicks.
        showMonthYear(currentLocalDate.year, currentLocalDate.monthOfYear)
        month_calendaer.setCalendarAdapter(adapter) // 设置自定义日历Adapter
        month_calendaer.setScrollEnable(true) // 是否可以滚动到上个月或下个月
        month_calendaer.setLastNextMonthClickEnable(false) // 是否点击上个月，下个月的日期
        month_calendaer.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)
        month_calendaer.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
            when (dateChangeBehavior) {
                DateChangeBehavior.CLICK -> {//点击
                    currentSelectedDate = localDate
                    // The adapter gets the same date so its cells can mark it, and notifyCalendar
                    // redraws them.
                    adapter.currentSelectData = localDate
                    month_calendaer.notifyCalendar()
                }
                DateChangeBehavior.PAGE -> {//滚动
                    // The month is Joda's 1-based monthOfYear. showMonthYear adds no zero padding,
                    // so 7 prints as 7, not 07.
                    showMonthYear(year, month)
                }
                else -> {}
            }
        }
    }

    private fun showMonthYear(year: Int, monthOfYear: Int) {
        tv_year_month.text = year.toString() + "年" + monthOfYear.toString() + "月"
    }


    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // Fades from fully opaque (1) down to alpha. With 0.75, the window behind dims by a
        // quarter.
        setBackgroundAlpha(1.toFloat(), alpha, 200)
        super.showAtLocation(parent, gravity, x, y)
    }

    override fun dismiss() {
        setBackgroundAlpha(alpha, 1.toFloat(), 200)
        super.dismiss()
    }


    /**
     * Builds a new animator on each call. Every frame writes the interpolated value into the same
     * attributes object and assigns it back to the window so the change is applied. It does
     * nothing when context is not an Activity or the activity is finishing.
     */
    private fun setBackgroundAlpha(bgAlpha: Float, toAlpha: Float, duration: Int) {
        // 弹窗背景
        if (context is Activity && !context.isFinishing) {
            val window = context.window
            val attrs = window.attributes
            val anim = ValueAnimator.ofFloat(bgAlpha, toAlpha)
            anim.duration = duration.toLong()
            anim.addUpdateListener { animation ->
                attrs.alpha = animation.animatedValue as Float
                context.window.attributes = attrs
            }
            if (!anim.isRunning) {
                anim.start()
            }
        }
    }
}
