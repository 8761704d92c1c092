/*
 * Shows one user's usage history as a bar chart, a three-column grid of grouped totals and a list
 * of per-app entries, all fed by LiveData on UsageHistoryViewModel. initView sets up the chart,
 * registers the observers and installs the two adapters. A change of curType recomputes dates and
 * loads data for userId. Each new usageTimeRes redraws the chart in the day, week or month layout,
 * refills both lists and toggles the empty placeholders. The back, type, previous and next
 * controls go through onClick, and the type menu resets curDate before it posts a new type.
 */
package com.zalnerex.response.usagehistory

import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.log.OLog
import com.zalnerex.response.usagehistory.adapter.UsageGridAdapter
import com.zalnerex.response.usagehistory.adapter.UsageRcAdapter
import com.zalnerex.response.usagehistory.bean.UsageItemBean
import com.zalnerex.response.usagehistory.menu.FilterGeneralMenu
import com.zalnerex.response.usagehistory.menu.FilterItem
import com.zalnerex.response.util.DecimalFormatUtil

class UsageHistoryActivity : BaseVmActivity<UsageHistoryViewModel>(), View.OnClickListener {

    /**
     * Student id taken from the STU_ID extra in initData. It is passed to loadData, goLast and
     * goNext, and UsageRcAdapter captures it once in initRec.
     */
    var userId = 0L;

    /**
     * Eleven chart colors that getColorList cycles through by index. The same array is handed to
     * UsageGridAdapter.
     */
    private val colorArray = arrayOf(
        R.color.color_0B74E7,
        R.color.color_2DB0C9,
        R.color.color_408AB3,
        R.color.color_FD7D0C,
        R.color.color_A6B827,
        R.color.color_F89F1E,
        R.color.color_DF5326,
        R.color.color_CEBE13,
        R.color.color_EF59EF,
        R.color.color_AB7942,
        R.color.color_C2C2C2
    )

    /**
     * Weekday labels starting on Monday, indexed by x values 0 to 6 in selectWeek.
     */
    private val weekChinese = arrayOf("一", "二", "三", "四", "五", "六", "日")

    override fun getLayoutResId(): Int {
        return R.layout.activity_usage_history
    }

    /**
     * initData must run before initRec, because UsageRcAdapter reads userId when it is
     * constructed. The usageTimeRes observer casts both adapters, so they must be installed before
     * that observer first receives a value.
     */
    override fun initView() {

        initBarChart()

        initData()

        initRec()


        // Posted to iv_last's message queue, so changeStatus runs after the current setup pass
        // rather than inline.
        findViewById<ImageView>(R.id.iv_last).post {
            changeStatus(ContextCompat.getColor(this, R.color.color_F5F5F5))
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_type).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_last).setOnClickListener(this)
    }

    private fun initData(){
        userId = intent.extras?.getLong("STU_ID") ?:0L
        // Each new type recomputes dates through dealDate and then fetches the matching range. The
        // postValue in showMenu arrives here.
        mViewModel.curType.observe(this) {
            OLog.d("xhhyj", "选中" + it)
            mViewModel.dealDate()

            mViewModel.loadData(userId)
        }

        // While next is disabled, the pressed icon is shown and the click listener is removed, so
        // onClick never receives iv_next. Enabling restores both.
        mViewModel.nextEnable.observe(this){nextEnable->
                if (findViewById<ImageView>(R.id.iv_next) != null) {
                    if (!nextEnable) {
                        findViewById<ImageView>(R.id.iv_next)
                            .setImageResource(R.mipmap.icon_next_press)
                        findViewById<ImageView>(R.id.iv_next).setOnClickListener(null)
                    } else {
                        findViewById<ImageView>(R.id.iv_next).setImageResource(R.mipmap.icon_next)
                        findViewById<ImageView>(R.id.iv_next).setOnClickListener(this)
                    }
                }
        }

        mViewModel.curDateStr.observe(this){curDateStr->
            if (findViewById<TextView>(R.id.tv_date) != null) {
                findViewById<TextView>(R.id.tv_date).text = curDateStr
            }
        }

        // Rebuilds the screen from the latest result: the chart layout for the current type, then
        // both adapters, then the empty states and the summary text.
        mViewModel.usageTimeRes.observe(this){usageTimeRes->
            when (mViewModel.curType.value) {
                mViewModel.TYPE_DAY -> {
                    selectDay()
                }

                mViewModel.TYPE_WEEK -> {
                    selectWeek()
                }

                mViewModel.TYPE_MONTH -> {
                    selectMonth()
                }
            }


                (findViewById<RecyclerView>(R.id.rc_use).adapter as UsageGridAdapter).setNewInstance(
                    mViewModel.usageTimeRes.value?.groupedData?.toMutableList() ?: mutableListOf())
                // curType must already hold a value at this point, because the detail adapter
                // update below reads it with !!. A null result or null lists are replaced with
                // empty lists, so old rows are cleared rather than kept.
                findViewById<RecyclerView>(R.id.rc_use).adapter!!.notifyDataSetChanged()
                (findViewById<RecyclerView>(R.id.rc_detail).adapter as UsageRcAdapter).setCurType(
                    mViewModel.curType.value!!
                )
                (findViewById<RecyclerView>(R.id.rc_detail).adapter as UsageRcAdapter).setNewInstance(
                    mViewModel.usageTimeRes.value?.appData?.toMutableList() ?: mutableListOf())
                findViewById<RecyclerView>(R.id.rc_detail).adapter!!.notifyDataSetChanged()

                // The chart area counts as empty when the result or its graphData is null or has
                // no entries.
                if (mViewModel.usageTimeRes.value == null || mViewModel.usageTimeRes.value!!.graphData == null || mViewModel.usageTimeRes.value!!.graphData!!.size <= 0) {
                    showCenterEmpty(true)
                } else {
                    showCenterEmpty(false)
                }

                // This runs after the chart check and sets the same iv_empty and tv_empty views,
                // so the appData state decides the placeholder's final visibility.
                if (mViewModel.usageTimeRes.value == null || mViewModel.usageTimeRes.value!!.appData == null || mViewModel.usageTimeRes.value!!.appData!!.size <= 0) {
                    showAppDataEmpty(true)
                } else {
                    showAppDataEmpty(false)
                }
                findViewById<TextView>(R.id.tv_use_time_out).text = mViewModel.getSummaryTime()

        }

        // Initial date computation. In this class, loadData is called only from the curType
        // observer.
        mViewModel.dealDate()
    }

    /**
     * Swaps the chart header, chart and grid for the shared empty image and text.
     */
    private fun showCenterEmpty(showEmpty: Boolean) {
        if (showEmpty) {
            findViewById<TextView>(R.id.tv_use_time).visibility = View.GONE
            findViewById<BarChart>(R.id.bc_use).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rc_use).visibility = View.GONE

            findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_use_time).visibility = View.VISIBLE
            findViewById<BarChart>(R.id.bc_use).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rc_use).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        }
    }

    /**
     * Swaps the divider, summary, hint and detail list for the same shared empty image and text.
     */
    private fun showAppDataEmpty(showEmpty: Boolean) {
        if (showEmpty) {
            findViewById<View>(R.id.v_split_h).visibility = View.GONE
            findViewById<TextView>(R.id.tv_use_time_out).visibility = View.GONE
            findViewById<TextView>(R.id.tv_use_time_hint).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rc_detail).visibility = View.GONE

            findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.v_split_h).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_use_time_out).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_use_time_hint).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rc_detail).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
            findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
        }
    }

    /**
     * Configures the chart once with an empty data set, so the axes, colors and formatters exist
     * before the first result. The select methods later replace the data and the x formatter but
     * keep these axis settings.
     */
    private fun initBarChart() {

        val entries: MutableList<BarEntry> = ArrayList()
        val barData = BarData()

        var barDataSet = BarDataSet(entries, "")
        barDataSet.setColors(getColorList(mViewModel.getColorCount()))
        barData.addDataSet(barDataSet)

        barData.setValueTextColor(Color.TRANSPARENT)

        findViewById<BarChart>(R.id.bc_use).setData(barData)
        findViewById<BarChart>(R.id.bc_use).setTouchEnabled(false)

        findViewById<BarChart>(R.id.bc_use).legend.isEnabled = false

        findViewById<BarChart>(R.id.bc_use).description = null

        findViewById<BarChart>(R.id.bc_use).setDrawBorders(false)

        val x = findViewById<BarChart>(R.id.bc_use).xAxis
        x.position = XAxis.XAxisPosition.BOTTOM
        // With force set to true, exactly five evenly spaced labels are drawn instead of values
        // the chart picks itself.
        x.setLabelCount(5, true)
        x.enableGridDashedLine(7f, 7f, 0f)
        // Translucent black for grid and axis lines. Label text uses a darker translucent black.
        x.gridColor = 0x1a000000

        x.axisLineColor = 0x1a000000
        x.textColor = 0x4d000000
        x.textSize = 12f
        // The extra bottom offset of 20 leaves room under the x labels.
        findViewById<BarChart>(R.id.bc_use).setExtraOffsets(0f, 0f, 0f, 20f)


        val yRight = findViewById<BarChart>(R.id.bc_use).axisRight
        yRight.setLabelCount(5, true)
        yRight.gridColor = 0x1a000000

        yRight.axisLineColor = 0x1a000000
        yRight.textColor = 0x4d000000
        yRight.textSize = 12f

        val yLeft = findViewById<BarChart>(R.id.bc_use).axisLeft
        yLeft.gridColor = 0x1a000000

        yLeft.axisLineColor = 0x1a000000
        yLeft.setDrawGridLines(false)
        // The left axis still sets the scale, but its labels are transparent, so only the right
        // axis shows values.
        yLeft.textColor = Color.TRANSPARENT


        // 设置两侧Y轴的最小值为0
        yLeft.axisMinimum = 0f
        // With both minimums at 0, the right axis's first label is 0, which the formatter below
        // needs in order to reset its counter.
        yRight.axisMinimum = 0f

        findViewById<BarChart>(R.id.bc_use).setBackgroundColor(Color.WHITE)

        findViewById<BarChart>(R.id.bc_use).setDrawGridBackground(false)
        findViewById<BarChart>(R.id.bc_use).setDrawBarShadow(false)
        findViewById<BarChart>(R.id.bc_use).fitScreen()

        // Hour labels: values 0 to 23 become N时, and 24 or more are left blank.
        x.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val valueInt = value.toInt()
                return if (valueInt >= 24) "" else valueInt.toString() + "时"
            }
        }


        // 标签从0开始，奇数位的标签留空
        yRight.valueFormatter = object : ValueFormatter() {
            // Position of the next label within one axis pass. It resets whenever the 0 label is
            // formatted, so it relies on labels being formatted in ascending order from 0.
            var index = 0

            override fun getFormattedValue(value: Float): String {
                if (value == 0.0f) {
                    index = 0
                }
                // Odd positions are blank, and even positions after the first show value/60
                // rounded to one decimal place, followed by 小时. If the axis spans 0 to 120, the
                // labels read 0, blank, 1 hour, blank, 2 hours.
                val text = if (index == 0) "0" else if (index % 2 == 1) "" else {
                    DecimalFormatUtil.formatRoundedDecimalPlaces(
                        value / 60, 1
                    ) + "小时"
                }
                index += 1
                return text
            }
        }
    }

    /**
     * Cycles colorArray to build colorCount resolved colors. A count of 13 uses indices 0 to 10
     * and then 0 and 1. A count of zero or less returns an empty list.
     */
    private fun getColorList(colorCount: Int): List<Int> {
        val colorList = mutableListOf<Int>()

        if (colorCount <= 0) return colorList

        for (i in 0 until colorCount) {
            colorList.add(ContextCompat.getColor(this, colorArray[i % colorArray.size]))
        }
        return colorList
    }


    private fun typeChanged() {
        when (mViewModel.curType.value) {
            mViewModel.TYPE_DAY -> {
                selectDay()
            }

            mViewModel.TYPE_WEEK -> {
                selectWeek()
            }

            mViewModel.TYPE_MONTH -> {
                selectMonth()
            }


        }
    }

    /**
     * Day layout: hourly bars with the default width, five forced hour labels, and labels sitting
     * on the grid lines.
     */
    private fun selectDay() {
        findViewById<TextView>(R.id.tv_type).text = "日"

        val barDataSet = BarDataSet(mViewModel.getTimeValues(), "")
        barDataSet.setColors(getColorList(mViewModel.getColorCount()))
        val barData = BarData(barDataSet)
        barData.setValueTextColor(Color.TRANSPARENT)

        findViewById<BarChart>(R.id.bc_use).setData(barData)
        findViewById<BarChart>(R.id.bc_use).legend.isEnabled = false

        findViewById<BarChart>(R.id.bc_use).description = null


        val x = findViewById<BarChart>(R.id.bc_use).xAxis

        x.setLabelCount(5, true)

        x.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {

                val valueInt = value.toInt()
                return if (valueInt >= 24) "" else "  " + valueInt + "时"
            }
        }

        x.setCenterAxisLabels(false)

        findViewById<BarChart>(R.id.bc_use).invalidate()


    }

    /**
     * Week layout: bars at width 0.5 and eight forced labels centred between the grid lines. x
     * values 0 to 6 map to weekChinese, and anything above 6 is blank.
     */
    private fun selectWeek() {


        findViewById<TextView>(R.id.tv_type).text = "周"
        val barDataSet = BarDataSet(mViewModel.getTimeValues(), "")
        barDataSet.setColors(getColorList(mViewModel.getColorCount()))
        val barData = BarData(barDataSet)
        barData.setValueTextColor(Color.TRANSPARENT)
        barData.setBarWidth(0.5f)

        findViewById<BarChart>(R.id.bc_use).setData(barData)
        val x = findViewById<BarChart>(R.id.bc_use).xAxis

        x.setLabelCount(8, true)

        x.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val valueInt = value.toInt()
                return if (valueInt > 6) "" else "   " + weekChinese[valueInt % weekChinese.size]
            }
        }

        x.setCenterAxisLabels(true)

        findViewById<BarChart>(R.id.bc_use).invalidate()


    }

    /**
     * Month layout: four forced labels showing x+1 as the day number, blank above 27. If the axis
     * spans 0 to 27, the labels at 0, 9, 18 and 27 read 1, 10, 19 and 28.
     */
    private fun selectMonth() {
        findViewById<TextView>(R.id.tv_type).text = "月"

        val barDataSet = BarDataSet(mViewModel.getTimeValues(), "")
        barDataSet.setColors(getColorList(mViewModel.getColorCount()))
        val barData = BarData(barDataSet)
        barData.setValueTextColor(Color.TRANSPARENT)
        findViewById<BarChart>(R.id.bc_use).setData(barData)
        val x = findViewById<BarChart>(R.id.bc_use).xAxis


        x.setLabelCount(4, true)

        x.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val valueInt = value.toInt()
                return if (valueInt > 27) "" else "  " + (valueInt + 1)
            }
        }
        x.setCenterAxisLabels(false)
        findViewById<BarChart>(R.id.bc_use).invalidate()

    }


    /**
     * Both layout managers refuse vertical scrolling, so the RecyclerViews never scroll by
     * themselves.
     */
    private fun initRec() {

        findViewById<RecyclerView>(R.id.rc_use).layoutManager =
            object : GridLayoutManager(this@UsageHistoryActivity, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // Starts empty until the usageTimeRes observer fills it.
        findViewById<RecyclerView>(R.id.rc_use).setAdapter(
            UsageGridAdapter(mutableListOf(), colorArray)
        )


        findViewById<RecyclerView>(R.id.rc_detail).layoutManager =
            object : LinearLayoutManager(this@UsageHistoryActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // userId is read at this moment, which is why initData has to run first.
        findViewById<RecyclerView>(R.id.rc_detail).setAdapter(
            UsageRcAdapter(
                userId,
                mutableListOf()
            )
        )
    }
    /**
     * Opens the type filter under tv_type. Choosing an item resets curDate to the start of today,
     * disables next and posts the new type, which triggers the curType observer to recompute dates
     * and reload. A null filterItem posts a null type.
     */
    private fun showMenu() {
        val list = arrayListOf<FilterItem>()

        list.addAll(mViewModel.getFilterItems())


        val generalMenu = FilterGeneralMenu(this, findViewById<TextView>(R.id.tv_type))
        generalMenu.initData(list, 0)
        generalMenu.setOnItemSelectedListener(object : FilterGeneralMenu.OnItemSelectedListener {
            override fun itemSelected(position: Int, filterItem: FilterItem?) {
                mViewModel.curDate = (
                    DateTimeUtils.getStartOfDay()
                )
                mViewModel.nextEnable.postValue(false)

                mViewModel.curType.postValue(filterItem?.type)

            }

            override fun onDialogDismiss() {
            }

        })
        val point = Point()

        // Anchors the menu at the bottom-right corner of tv_type, in its parent's coordinates, 8
        // pixels lower.
        point.set(
            findViewById<TextView>(R.id.tv_type).x.toInt() + findViewById<TextView>(R.id.tv_type).width,
            findViewById<TextView>(R.id.tv_type).y.toInt() + findViewById<TextView>(R.id.tv_type).height + 8
        )
        generalMenu.show(point)
    }
    private fun getGridTestData(): List<UsageItemBean> {
        val list = mutableListOf<UsageItemBean>()
        for (i in 0..6) {
            list.add(UsageItemBean("阅读听书$i", (3656L * (i + 1)), ""))
        }

        return list
    }

    /**
     * Matches the clicked view by identity against each control. iv_next only arrives here while
     * the nextEnable observer has attached the listener.
     */
    override fun onClick(v: View?) {

        if (v == findViewById<ImageView>(R.id.iv_back)) finish()
        else if (v == findViewById<TextView>(R.id.tv_type)) {
            showMenu()
        } else if (v == findViewById<ImageView>(R.id.iv_last)) {
            mViewModel.goLast(userId)
        } else if (v == findViewById<ImageView>(R.id.iv_next)) {
            mViewModel.goNext(userId)
        }
    }
}
