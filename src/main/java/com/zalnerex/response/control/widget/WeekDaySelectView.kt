/*
 * A row of seven day toggles, inflated from a layout, whose position in allDaysViews gives the day
 * number, from 1 for Monday to 7 for Sunday. Clicks flip a view's selected state and keep
 * selectedDayViews in step with it. setData sets the enabled and selected state of each view from
 * sets of day numbers and rebuilds the selection to match. getSelectWeekDay turns the selected
 * views back into day numbers. The text colour shows the state, and a disabled view always ends
 * with the grey disabled colour after setData.
 */
package com.zalnerex.response.control.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import com.sydalor.lib.utils.ScreenUtils
import com.zalnerex.response.R

/**
 * 描述：选择周view
 */
class WeekDaySelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // 默认颜色
    private val defaultColor = ContextCompat.getColor(context, R.color.color_666666)

    // 选中颜色
    private val selectColor = ContextCompat.getColor(context, R.color.color_08CC4D)

    // 禁用颜色
    private val disableColor = ContextCompat.getColor(context, R.color.color_999999)

    // 已选天数
    private val selectedDayViews = mutableSetOf<TextView>()

    private lateinit var tvMonday: TextView
    private lateinit var tvTuesday: TextView
    private lateinit var tvWednesday: TextView
    private lateinit var tvThursday: TextView
    private lateinit var tvFriday: TextView
    private lateinit var tvSaturday: TextView
    private lateinit var tvSunday: TextView
    private lateinit var flow: Flow

    /**
     * The order in which views are added here sets their day numbers, so reordering this list
     * changes which day each view reports.
     */
    private val allDaysViews = ArrayList<TextView>()

    init {
        initView()
    }

    private fun initView() {
        // The layout is inflated against this view without attaching it, so its children get
        // layout params. setChildWidth then reads those params. The root is added by the next
        // line.
        val root = LayoutInflater.from(context).inflate(R.layout.view_week_select, this, false)
        addView(root)
        tvMonday = root.findViewById(R.id.tv_monday)
        tvTuesday = root.findViewById(R.id.tv_tuesday)
        tvWednesday = root.findViewById(R.id.tv_wednesday)
        tvThursday = root.findViewById(R.id.tv_thursday)
        tvFriday = root.findViewById(R.id.tv_friday)
        tvSaturday = root.findViewById(R.id.tv_saturday)
        tvSunday = root.findViewById(R.id.tv_sunday)
        flow = root.findViewById(R.id.flow)

        tvMonday.setOnClickListener(this)
        tvTuesday.setOnClickListener(this)
        tvWednesday.setOnClickListener(this)
        tvThursday.setOnClickListener(this)
        tvFriday.setOnClickListener(this)
        tvSaturday.setOnClickListener(this)
        tvSunday.setOnClickListener(this)

        allDaysViews.clear()
        allDaysViews.add(tvMonday)
        allDaysViews.add(tvTuesday)
        allDaysViews.add(tvWednesday)
        allDaysViews.add(tvThursday)
        allDaysViews.add(tvFriday)
        allDaysViews.add(tvSaturday)
        allDaysViews.add(tvSunday)

        // This must run after allDaysViews is filled, because it only resizes the views in that
        // list.
        setChildWidth()
    }

    /**
     * 根据屏幕宽度设置子view宽度
     */
    private fun setChildWidth() {
        // This is a quarter of the screen width after subtracting both dimens. For example, a 1080
        // px screen with dimens of 90 px and 72 px gives (1080 − 162) / 4 = 229.5, which toInt
        // truncates to 229 px.
        val childWidth =
            (ScreenUtils.getScreenWidth(context) - context.resources.getDimension(R.dimen.dp_30) - context.resources.getDimension(
                R.dimen.dp_24
            )) / 4
        allDaysViews.forEach { view ->
            val layoutParams = view.layoutParams
            layoutParams.width = childWidth.toInt()
            view.layoutParams = layoutParams
        }
    }

    /**
     * 获取被选中的天数
     */
    fun getSelectWeekDay(): MutableSet<Int> {
        /**
         * 周一：1
         *
         * 周日：7
         */
        return selectedDayViews.map { allDaysViews.indexOf(it) + 1 }.toMutableSet()
    }

    /**
     * @param disableDays 禁用Day
     * @param selectedDays 选中Day
     */
    fun setData(disableDays: Set<Int?>, selectedDays: Set<Int?>) {
        // Only day numbers 1 to 7 can match a view. Other values and null entries in either set
        // have no effect.
        allDaysViews.forEachIndexed { index, view ->
            val dayVal = index + 1
            view?.isEnabled = !disableDays.contains(dayVal)
            view?.isSelected = selectedDays.contains(dayVal)
            updateTextColor(view)
            // updateTextColor gives a view that is both selected and disabled the selected colour,
            // so this line resets it to the disabled colour.
            if (!view.isEnabled) {
                view.setTextColor(disableColor)
            }
            // The set follows selectedDays. Views put in the set earlier, by clicks or a previous
            // call, are removed when their day is not selected.
            if (selectedDays.contains(dayVal)) {
                selectedDayViews.add(view)
            } else {
                selectedDayViews.remove(view)
            }
        }
    }

    /**
     * Selected is checked first, then disabled, and otherwise the default colour is used.
     */
    private fun updateTextColor(view: View?) {
        if (view is TextView) {
            view.setTextColor(if (view.isSelected) selectColor else if (!view.isEnabled) disableColor else defaultColor)
        }
    }

    /**
     * Android does not deliver clicks to disabled views, so only enabled days can be toggled here.
     */
    override fun onClick(v: View?) {
        if (null != v) {
            // The state is flipped first, so the branches below read the new state and add or
            // remove the view to match it.
            v.isSelected = !v.isSelected
            /**
             * 选中状态下
             */
            if (v.isSelected) {
                if (v is TextView && !selectedDayViews.contains(v)) {
                    selectedDayViews.add(v)
                }
            } else {
                if (v is TextView && selectedDayViews.contains(v)) {
                    selectedDayViews.remove(v)
                }
            }
            updateTextColor(v)
        }
    }

}
