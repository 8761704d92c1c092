/*
 * Shows one app's usage detail for one user. launch packs the app name, package, user id and
 * suggested duration into an Intent, and initView reads them back before asking
 * UsageDetailViewModel for weekly detail; onResume asks it to load data again on every resume. The
 * view model's LiveData drive the screen: the per-day list fills the adapter and toggles an empty
 * state, the average pair sets a text and a marker offset, and a usage result rebuilds the bar
 * chart from getTimeValues. The arrow buttons page through periods via goLast and goNext, and the
 * next arrow is disabled whenever nextEnable emits false.
 */
package com.zalnerex.response.usagehistory

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.control.bean.AppUseTimeToDayBean
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.usagehistory.adapter.UsageDetailAdapter
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.DecimalFormatUtil
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.TimeUtilExt
import kotlinx.android.synthetic.main.activity_usage_detail.*

class UsageDetailActivity : BaseVmActivity<UsageDetailViewModel>(), View.OnClickListener {
    // Filled from the Intent by initExtra, with empty strings and 0 when an extra is absent;
    // userId and appPackageName are passed to every view model request made here.
    var appName: String = ""
    var appIcon: String = ""
    var appPackageName: String = ""
    var userId: Long = 0
    var suggestDuration: Int = 0

    // Kept so the recyclerData observer can replace the list contents; it is set once in initRec.
    private var adapter: UsageDetailAdapter? = null

    companion object {
        const val APP_NAME = "app_name"
        const val APP_ICON = "app_icon"
        const val PACKAGE_NAME = "package_name"
        const val USER_ID = "user_id"

        //建议时长
        const val SUGGEST_DURATION: String = "suggest_duration"

        const val TYPE: String = "type"

        /**
         * The keys written here are the ones initExtra reads back; suggestDuration defaults to 0,
         * which is also what initExtra yields when the extra is missing.
         */
        fun launch(
            context: Context,
            appName: String,
            packageName: String,
            userId: Long,
            suggestDuration: Int = 0
        ) {
            AppMethodBeat.i(9561);
            val intent = Intent(context, UsageDetailActivity::class.java)
            intent.putExtra(APP_NAME, appName)
            intent.putExtra(PACKAGE_NAME, packageName)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(SUGGEST_DURATION, suggestDuration)
            context.startActivity(intent)
            AppMethodBeat.o(9561);
        }
    }


    override fun initView() {

        AppMethodBeat.i(9656);
        // Extras must be read first, since the weekly request and the title below use userId,
        // appPackageName and appName.
        initExtra()
        initRec()
        initObserver()
        // The chart gets an empty data set and its axis formatters here, before any result
        // arrives; selectMonth later swaps the data and the x formatter.
        initBarChart()
        mViewModel.getAppUseTimeDetailByWeek(userId, appPackageName)
        tv_title.text = appName
        iv_back.setOnClickListener(this)
        iv_last.setOnClickListener(this)
        iv_next.setOnClickListener(this)
        tv_title_mode.setOnClickListener(this)

        // Posted to the back button's queue, so the color change runs after this setup call
        // returns.
        iv_back.post {
            AppMethodBeat.i(9700);
            changeStatus(
                ContextCompat.getColor(
                    this,
                    R.color.color_F5F5F5
                )
            )
            AppMethodBeat.o(9700);
        }

        // For this one package the mode link and the subtitle are hidden, so the pattern list
        // cannot be opened from here.
        if (TextUtils.equals(appPackageName, "com.xh.virtual.desktop")) {
            tv_title_mode.visibility = View.GONE
            tv_title_sub.visibility = View.GONE
        }
        AppMethodBeat.o(9656);
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_usage_detail
    }

    // Reloads on every resume, so the data is requested again after returning from another screen.
    override fun onResume() {
        AppMethodBeat.i(9659);
        super.onResume()
        mViewModel.loadData(userId, appPackageName)
        AppMethodBeat.o(9659);
    }

    private fun initExtra() {
        AppMethodBeat.i(9661);
        appName = intent.getStringExtra(APP_NAME) ?: ""
        appIcon = intent.getStringExtra(APP_ICON) ?: ""
        appPackageName = intent.getStringExtra(PACKAGE_NAME) ?: ""
        userId = intent.getLongExtra(USER_ID, 0)
        suggestDuration = intent.getIntExtra(SUGGEST_DURATION, 0);
        AppMethodBeat.o(9661);
    }

    private fun initRec() {
        AppMethodBeat.i(9665);
        rc_content.apply {
            // Vertical scrolling is turned off on the list itself; the list's width is also read
            // later to place the average marker.
            layoutManager = object : LinearLayoutManager(this@UsageDetailActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = UsageDetailAdapter(arrayListOf()).also { this@UsageDetailActivity.adapter = it }

        }
        AppMethodBeat.o(9665);
    }


    private fun initObserver() {


        AppMethodBeat.i(9670);
        mViewModel.recyclerData.observe(this) {
            AppMethodBeat.i(9702);
            // parseState splits the wrapped result into a success branch with the day list and a
            // failure branch whose errorMsg is shown as a short toast.
            parseState(it, { data ->
                AppMethodBeat.i(9642);
                // The list is cast to a mutable list and handed to the adapter; showEmpty then
                // decides between the empty view and the weekly block.
                adapter?.setNewInstance(data as MutableList<AppUseTimeToDayBean>)
                adapter?.notifyDataSetChanged()
                showEmpty(data)
                AppMethodBeat.o(9642);
            }, { e ->
                AppMethodBeat.i(9634);
                showToastShort(e.errorMsg)
                AppMethodBeat.o(9634);
            })
            AppMethodBeat.o(9702);
        }

        mViewModel.averageDuration.observe(this) {
            AppMethodBeat.i(9710);
            // first is the average and second the maximum; both are used as seconds for the text
            // and as a ratio for the marker.
            val average = it.first
            val maxDuration = it.second

            // Averages under 60 read as 0分钟. For example, 45 gives "0分钟", while 125 is converted
            // from seconds and printed to minutes.
            val averageToStr = if (average >= 60) {
                TimeUtilExt.getDayTimeInfo(average.toLong(), DayTimeInfo.Unit.SECOND)
                    .printToUnit(DayTimeInfo.Unit.MINUTE)

            } else "0分钟"
            tv_time_hint.text = "日均用时${averageToStr}"


            // Posted so that rc_content.width is read after layout; before layout it can be 0,
            // which would pin the marker at the start.
            rc_content.post {
                AppMethodBeat.i(9704);
                val layoutParams =
                    v_average.layoutParams as ViewGroup.MarginLayoutParams
                val width = rc_content.width
                // Offset of the average marker is average/maxDuration of the list width; e.g. 1800
                // of 7200 on a 1000 px list puts it 250 px in. With maxDuration 0 the division gives
                // NaN or Infinity, so the result is reset to 0 afterwards.
                var origin = average.toFloat() / maxDuration * width
                if (maxDuration == 0) {
                    origin = 0F
                }
                layoutParams.setMargins(origin.toInt(), 0, 0, 0)
                AppMethodBeat.o(9704);
            }
            AppMethodBeat.o(9710);
        }

        // The emitted value is not used; any emission rebuilds the chart from getTimeValues.
        mViewModel.usageTimeRes.observe(this) {
            AppMethodBeat.i(9712);
            selectMonth()
            AppMethodBeat.o(9712);
        }
        // When false, the arrow shows the pressed icon and loses its listener, so taps do nothing;
        // true restores both, with this activity as the listener.
        mViewModel.nextEnable.observe(this) {
            AppMethodBeat.i(9717);
            if (iv_next != null) {
                if (!it) {
                    iv_next.setImageResource(R.mipmap.icon_next_press)

                    iv_next.setOnClickListener(null)
                } else {
                    iv_next.setImageResource(R.mipmap.icon_next)
                    iv_next.setOnClickListener(this)
                }
            }
            AppMethodBeat.o(9717);
        }

        mViewModel.curDateStr.observe(this) {
            AppMethodBeat.i(9721);
            tv_date_month.text = it
            AppMethodBeat.o(9721);
        }
        mViewModel.modeStr.observe(this) {
            AppMethodBeat.i(9725);
            tv_title_sub.text = it
            AppMethodBeat.o(9725);
        }
        AppMethodBeat.o(9670);
    }

    // Sums duration over all items. A null or empty list, or one whose durations sum to 0 (e.g. 0,
    // 0, 0), shows the empty view. The weekly block turns INVISIBLE rather than GONE, so it keeps
    // its space in the layout.
    private fun showEmpty(data: List<AppUseTimeToDayBean>?) {
        AppMethodBeat.i(9679);
        var sumDuration = 0
        if (data != null && data.size > 0) {
            for (dataItem in data) {
                sumDuration += dataItem.duration
            }
        }
        cl_empty.setVisibility(if (sumDuration == 0) View.VISIBLE else View.GONE)
        cl_week.setVisibility(if (sumDuration == 0) View.INVISIBLE else View.VISIBLE)
        AppMethodBeat.o(9679);
    }


    // Builds the chart once with an empty blue data set, hidden value text, touch turned off, no
    // legend or description, and both y axes starting at 0.
    private fun initBarChart() {
        AppMethodBeat.i(9685);
        val yValues = ArrayList<BarEntry>()

        val data = BarData()

        val barDataSet = BarDataSet(yValues, "")

        barDataSet.apply {
            color = ContextCompat.getColor(this@UsageDetailActivity, R.color.color_4297E6)
        }

        data.addDataSet(barDataSet)
        data.setValueTextColor(Color.TRANSPARENT)

        bc_use.data = data

        bc_use.setTouchEnabled(false)

        bc_use.axisLeft.isEnabled = false

        bc_use.legend.isEnabled = false
        bc_use.description = null
        bc_use.setDrawBorders(false)
        val xAxis = bc_use.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Forces exactly 5 evenly spaced x labels, which the hour formatter below turns into text.
        xAxis.setLabelCount(5, true)
        xAxis.enableGridDashedLine(7f, 7f, 0f)
        xAxis.gridColor = 0x1A000000
        xAxis.axisLineColor = 0x1A000000
        xAxis.textColor = 0x4D000000

        xAxis.textSize = 12f
        bc_use.setExtraOffsets(0f, 0f, 0f, 20f)


        val axisRight = bc_use.axisRight
        axisRight.setLabelCount(5, true)
        axisRight.gridColor = 0x1A000000
        axisRight.axisLineColor = 0x1A000000
        axisRight.textColor = 0x4D000000

        axisRight.textSize = 12f


        val axisLeft = bc_use.axisLeft
        axisLeft.setGridColor(0x1A000000)
        axisLeft.axisLineColor = 0x1A000000
        axisLeft.setDrawGridLines(false)
        axisLeft.setTextColor(Color.TRANSPARENT)
        axisLeft.setAxisMinValue(0f)

        // A minimum of 0 makes the right axis start at value 0, and that first label is what
        // resets the label index in the formatter below.
        axisRight.setAxisMinValue(0f)


        bc_use.setBackgroundColor(Color.WHITE)
        bc_use.setDrawGridBackground(false)
        bc_use.setDrawBarShadow(false)
        bc_use.fitScreen()
        bc_use.apply {
            xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    AppMethodBeat.i(9568);
                    // Positions are truncated to whole hours, e.g. 7.9 gives "7时"; 24 and above
                    // give an empty label.
                    val hour = value.toInt()
                    var str = "$hour" + "时"
                    if (hour >= 24) {
                        str = ""
                    }
                    AppMethodBeat.o(9568);
                    return str
                }
            }

            axisRight.valueFormatter = object : ValueFormatter() {

                // Counts labels within one drawing pass. It depends on labels being formatted in
                // ascending order starting from 0, where the count is reset.
                var index: Int = 0

                override fun getFormattedValue(value: Float): String {
                    AppMethodBeat.i(9629);
                    if (value == 0f) {
                        index = 0
                    }
                    var str: String

                    // With labels 0, 1800, 3600, 5400 and 7200, this gives "0小时", "", "60分钟", ""
                    // and an hour label for 7200. Odd positions are blank, and only values above
                    // 3600 use hours, formatted through DecimalFormatUtil with 0 as the places
                    // argument.
                    str = when (index) {
                        0 -> {
                            "0小时"
                        }

                        else -> {
                            if (index % 2 == 1) {
                                ""

                            } else {
                                if (value > 3600) {
                                    "${DecimalFormatUtil.formatRoundedDecimalPlaces(value / 3600, 0)}小时"
                                } else {
                                    "${(value / 60).toInt()}分钟"
                                }
                            }

                        }

                    }
                    index++

                    AppMethodBeat.o(9629);
                    return str
                }
            }
        }
        AppMethodBeat.o(9685);
    }

    private fun selectMonth() {
        AppMethodBeat.i(9689);
        // Bars come from the view model each time, replacing the empty set from initBarChart with
        // a new data object in the same color.
        val yValues = mViewModel.getTimeValues()

        val data = BarData()

        val barDataSet = BarDataSet(yValues, "")
        barDataSet.apply {
            color = ContextCompat.getColor(this@UsageDetailActivity, R.color.color_4297E6)
        }
        data.addDataSet(barDataSet)
        data.setValueTextColor(Color.TRANSPARENT)

        bc_use.data = data
        val xAxis = bc_use.xAxis
        // Four forced labels for this view, instead of the five set in initBarChart.
        xAxis.setLabelCount(4, true)
        // Labels are 1-based days with two leading spaces, e.g. index 0 gives "  1"; indexes above
        // 27, meaning day 29 onward, are blank.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                AppMethodBeat.i(9617);
                val dayIndex = value.toInt()
                val day = dayIndex + 1
                var dayStr = "  $day"
                if (dayIndex > 27) {
                    dayStr = ""

                }
                AppMethodBeat.o(9617);
                return dayStr
            }
        }

        xAxis.setCenterAxisLabels(false)

        // Redraws the chart with the new data and formatter.
        bc_use.invalidate()
        AppMethodBeat.o(9689);
    }

    override fun onClick(v: View?) {
        AppMethodBeat.i(9693);
        // Views are matched by equality; a click on any other view matches no branch but is still
        // tracked below.
        when (v) {
            iv_back -> {
                finish()

            }

            iv_last -> {
                mViewModel.goLast(userId, appPackageName)
            }

            iv_next -> {
                mViewModel.goNext(userId, appPackageName)
            }

            tv_title_mode -> {
                // Opens the pattern list for this user.
                RouteManager.toPatternList(userId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(9693);
    }
}
