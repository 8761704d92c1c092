package com.zalnerex.response.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.ProtectEyeResBean
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.NumericWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView
import com.zalnerex.response.util.showView

/**
 * desc: 设置静默时长的popWindow
 */
class SilenceTimePopWindow(context: Context, bean: ProtectEyeResBean, val callback: (useTime: Int, restTime: Int, isSlience: Boolean) -> Unit) : BaseSettingAppTimePopWindow(context,bean){
    /**
     * Silence-mode tab; its selected state decides which branch sure() takes.
     */
    private lateinit var tvSlience: TextView
    private lateinit var tvProtectEye: TextView
    /**
     * Container for the day/hour/minute wheels, shown only while the silence tab is selected.
     */
    private lateinit var llSlience: LinearLayout
    /**
     * Container for the use/rest wheels, shown only while the protect-eye tab is selected.
     */
    private lateinit var llProtectEye: LinearLayout
    private lateinit var tvHint: TextView

    private lateinit var wheelUseMinView: WheelView
    private lateinit var wheelRestMinView: WheelView
    /**
     * Adapters for the use and rest wheels; sure() reads the chosen minute values from their
     * dataList.
     */
    private var hourUseWheelAdapter: NumericWheelAdapter? = null
    private var hourRestWheelAdapter: NumericWheelAdapter? = null

    /**
     * Offers 0 to 2 days; the adapter's label is blank, so only numbers appear.
     */
    override fun createDayAdapter(): AbstractWheelTextAdapter {
        return NumericWheelAdapter(context, 0, 2, 1).apply { setLabel("") }
    }

    override fun createHourAdapter(): AbstractWheelTextAdapter {
        return NumericWheelAdapter(context, 0, 23, 1).apply { setLabel("") }
    }

    /**
     * Offers 0 to 59; sure() treats this third wheel's value as minutes, not seconds.
     */
    override fun createSecondAdapter(): AbstractWheelTextAdapter {
        return NumericWheelAdapter(context, 0, 59, 1).apply { setLabel("") }
    }

    /**
     * Use duration runs from 1 to 120, so zero can never be chosen here.
     */
    fun createUseHourAdapter(): NumericWheelAdapter {
        return NumericWheelAdapter(context, 1, 120, 1).apply { setLabel("") }
    }

    fun createRestHourAdapter(): NumericWheelAdapter {
        return NumericWheelAdapter(context, 1, 60, 1).apply { setLabel("") }
    }

    /**
     * Must run after addHeadView has looked up both wheel views, because the lateinit fields are
     * read here.
     */
    private fun initWheelView() {
        hourUseWheelAdapter = createUseHourAdapter()
        hourRestWheelAdapter = createRestHourAdapter()

        hourUseWheelAdapter?.let {
            wheelUseMinView.showView(true)
            wheelUseMinView.setViewAdapter(it)
            wheelUseMinView.setVisibleItems(3)
            wheelUseMinView.isCyclic = isCyclic()
        }

        hourRestWheelAdapter?.let {
            wheelRestMinView.showView(true)
            wheelRestMinView.setViewAdapter(it)
            wheelRestMinView.setVisibleItems(3)
            wheelRestMinView.isCyclic = isCyclic()
        }
    }

    // 默认选中各滚轮的最大值
    override fun addHeadView() {
        // Starts on the last index of each range: 2 days, 23 hours, 59 minutes.
        mRootView.findViewById<WheelView>(R.id.wheel_day_view).currentItem = 2
        mRootView.findViewById<WheelView>(R.id.wheel_hour_view).currentItem = 23
        mRootView.findViewById<WheelView>(R.id.wheel_second_view).currentItem = 59
        tvSlience = mRootView.findViewById(R.id.tv_slience)
        tvProtectEye = mRootView.findViewById(R.id.tv_protect_eye)
        llSlience = mRootView.findViewById(R.id.ll_slience)
        llProtectEye = mRootView.findViewById(R.id.ll_protect_eye)
        wheelUseMinView = mRootView.findViewById(R.id.wheel_use_min_view)
        wheelRestMinView = mRootView.findViewById(R.id.wheel_rest_min_view)
        tvHint = mRootView.findViewById(R.id.tv_hint)
        tvSlience.isSelected = true
        // Disabling the selected tab keeps it from toggling itself off, so one tab is always
        // selected.
        tvSlience.isEnabled = false
        llSlience.visibility = View.VISIBLE
        tvProtectEye.isSelected = false
        llProtectEye.visibility = View.GONE
        tvHint.visibility = View.GONE
        // 点击设置选中
        tvSlience.setOnClickListener {
            setSelect()
        }
        tvProtectEye.setOnClickListener {
            setSelect()
        }
        // 设置护眼的wheelView adapter
        initWheelView()
        // 设置默认时间
        val useTime = if ((bean?.firstNotify ?: 1) - 1 >= 0) (bean?.firstNotify ?: 1) - 1 else 0
        val restTime = if ((bean?.screenSaver ?: 1) - 1 >= 0) (bean?.screenSaver ?: 1) - 1 else 0
        wheelUseMinView.currentItem = useTime
        wheelRestMinView.currentItem = restTime
    }

    // 切换静默/护眼的选中状态
    private fun setSelect() {
        // Both flags flip together, so this swaps which tab is selected; only the unselected,
        // still enabled tab can trigger it.
        tvSlience.isSelected = !tvSlience.isSelected
        tvProtectEye.isSelected = !tvProtectEye.isSelected
        tvSlience.isEnabled = !tvSlience.isSelected
        tvProtectEye.isEnabled = !tvProtectEye.isSelected
        llSlience.visibility = if (tvSlience.isSelected) View.VISIBLE else View.GONE
        llProtectEye.visibility = if (tvProtectEye.isSelected) View.VISIBLE else View.GONE
        // The hint appears only in protect-eye mode.
        tvHint.visibility = if (tvProtectEye.isSelected) View.VISIBLE else View.GONE
    }

    override fun sure(firstWheel: WheelView, secondWheel: WheelView, thirdWheel: WheelView) {
        super.sure(firstWheel, secondWheel, thirdWheel)

        if (tvSlience.isSelected) {
            // Each value is read from the adapter's dataList at the wheel's current index, not
            // from the index itself.
            var day = (firstWheel.viewAdapter as NumericWheelAdapter).dataList[firstWheel.currentItem]
            var hour = (secondWheel.viewAdapter as NumericWheelAdapter).dataList[secondWheel.currentItem]
            val minute = (thirdWheel.viewAdapter as NumericWheelAdapter).dataList[thirdWheel.currentItem]
            // 转换成秒
            val selectTime = (day * 24 * 60 * 60) + (hour * 60 * 60) + minute * 60
            if (selectTime == 0) {
                "可用时长不能设置为0".showToastShort()
                // Returns before dismiss(), so the window stays open for another choice.
                return
            }
            // The rest time is fixed at 0 in silence mode.
            callback(selectTime , 0 , true)
        } else {
            callback(
                hourUseWheelAdapter?.dataList?.get(wheelUseMinView.currentItem) ?: 0,
                hourRestWheelAdapter?.dataList?.get(wheelRestMinView.currentItem)?:0,
                false
            )
        }

        // Runs only after a callback has been invoked.
        dismiss()
    }

    override fun initTitleBar(titleBar: RegularTitleBar) {
        super.initTitleBar(titleBar)
        titleBar.setTitleText("设置静默时长")
    }

    override fun cancel() {
        super.cancel()
        // Closes the window without invoking the callback.
        dismiss()
    }

    override fun getLayout(): Int {
        // This layout must contain every view ID that addHeadView looks up.
        return R.layout.pop_protect_eye_setting_time
    }
}
