/*
 * A LinearLayout widget that shows one week of daily usage per ViewPager2 page, with a week label
 * and a ranked app list for the selected day. setWeekInfoData must run before setData, because
 * weekMap is lateinit and drives the page count, the labels and the requests. setData labels the
 * last week, buckets the first records into showData and weekDataMap, and installs the pager. When
 * a swipe settles, the week range is recomputed, all stored records are rebucketed and pushed to
 * the current page's fragment, and loadData may ask listener for an older week. Chart clicks
 * arrive through onCallbackChartClick, which moves the arrow and rebuilds the list.
 */
package com.zalnerex.response.control.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.zalnerex.response.R
import com.zalnerex.response.control.adapter.UseTimeListAdapter
import com.zalnerex.response.control.bean.ControlSummaryBean
import com.zalnerex.response.control.bean.IData
import com.zalnerex.response.control.bean.UserTimeBean
import com.zalnerex.response.control.comparator.UseTimeComparator
import com.zalnerex.response.control.listener.IChartScrollListener
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.control.view.ChartViewFragment
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.showView
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.text.SimpleDateFormat
import java.util.Collections

class UseTimeChartLayout : LinearLayout, UseTimeChartView.IOnCallbackClickChart {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Base of the pager item ids. FragmentStateAdapter tags each fragment "f" plus its item id, so
     * page 2 is found in getCurFragment under the tag "f10003".
     */
    private val CHILD_FRA_START = 10001L

    private fun initView() {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.view_use_time_chart, this, false)
        addView(layout)
        tvUserTime = layout.findViewById(R.id.tv_useTime)
        listUseTime = layout.findViewById(R.id.rv_useTimeList)
        ivArrow = layout.findViewById(R.id.iv_arrow)
        lookMore = layout.findViewById(R.id.tv_look_more)
        // No adapter is attached yet, so this reads the pager's initial item. setData resets
        // curPos and oldPos once pages exist.
        curPos = findViewById<ViewPager2>(R.id.vp_chartData).currentItem
        oldPos = curPos
        tvUserTime.text = "当日使用 *小时**分钟"
        weekDataMap = LinkedHashMap()
        totalWeekData = ArrayList()
        val gson = Gson()
        // Serialises displayDetails and the selected day's app list for the detail screen.
        // displayDetails is lateinit, so setData must have run before a click.
        lookMore.setOnClickListener {
            val displayJson = gson.toJson(displayDetails)
            val useTimeJson = gson.toJson(weekDataMap[mSelectIndex])
            RouteManager.toUseTimeDetailAct(context, useTimeJson, displayJson)
        }
        // adapterPosition indexes the adapter's dataList, which holds at most maxData entries.
        listUseTime.setOnItemClickListener { _, adapterPosition ->
            RouteManager.toAppDetailAct(context, adapter.dataList[adapterPosition].dataPackName)
        }
        listUseTime.adapter = adapter
        findViewById<ViewPager2>(R.id.vp_chartData)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    curPos = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // curPos holds the last position reported by onPageScrolled.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // 滑到某一项
                        getValueFromIndex(curPos)
                        // getValueFromIndex must run first, because dealShowData filters records
                        // by the mCurWeekStart and mCurWeekEnd it sets.
                        dealShowData()
                        // loadData runs last, so it can still compare the old page with the
                        // settled one.
                        loadData()
                    }
                }
            })
    }

    var listener: IChartScrollListener? = null

    // key 为周的开始日期，value 为周的结束日期
    private lateinit var weekMap: Map<String, String>
    /**
     * weekMap index of the next older week to request. setData starts it at size minus 3, and each
     * move to an earlier page lowers it by one, down to 0. Example: with 10 weeks it starts at 7,
     * and swiping from page 9 to 8 requests week 6.
     */
    private var lastRequestIndex = 0
    private fun loadData() {
        // A lower page index means an earlier week. Moves toward later weeks never change
        // lastRequestIndex.
        val scrollRight = oldPos > curPos
        if (oldPos != curPos) {
            oldPos = curPos
        }
        if (scrollRight) {
            lastRequestIndex = Math.max(lastRequestIndex - 1, 0)
            weekMap.asSequence()
                .filterIndexed { index, _ ->
                    index == lastRequestIndex
                }
                .forEach { m ->
                    val hasLoadSameRequest =
                        requestedWeek.contains(lastRequestIndex)
                    if (!hasLoadSameRequest) {
                        // The listener receives the current page, not lastRequestIndex, together
                        // with the start and end keys of the requested week.
                        listener?.onScrollIdle(curPos, m.key, m.value)
                        // Recording the index stops a second request for the same week, even after
                        // swiping back and forth.
                        requestedWeek.add(lastRequestIndex)
                    }
                }
        }
    }

    private lateinit var fm: FragmentManager

    private lateinit var displayDetails: List<ControlSummaryBean.ControlSummaryDTO.DisplayAppDetailsDTO>

    //初始数据
    fun setData(
        fm: FragmentManager, lifecycle: Lifecycle,
        bean: UserTimeBean,
        displayDetails: List<ControlSummaryBean.ControlSummaryDTO.DisplayAppDetailsDTO>
    ) {
        this.displayDetails = displayDetails
        this.fm = fm
        findViewById<TextView>(R.id.tv_updateInfo).text = "信息更新于 ${parseUpdateInfo(bean.updateTime)}"
        // Shows the newest week first. If weekMap is empty, the index -1 matches no entry, so the
        // label and the range keep their old values.
        getValueFromIndex(weekMap.size - 1)
        lastRequestIndex = Math.max(weekMap.size - 3, 0)
        // Needs the range set by getValueFromIndex just above. Records outside that week are
        // stored but not bucketed.
        dealList(bean.useTimeDtoList, displayDetails)
        findViewById<ViewPager2>(R.id.vp_chartData).adapter =
            ChartPagerAdapter(fm, lifecycle, 0, this)
        // Jumps to the newest page without animation. Syncing curPos and oldPos afterwards keeps
        // the next idle event from counting as a move.
        findViewById<ViewPager2>(R.id.vp_chartData).setCurrentItem(weekMap.size - 1, false)
        curPos = findViewById<ViewPager2>(R.id.vp_chartData).currentItem
        oldPos = curPos
        invalidate()
    }

    fun appendWeekData(newData: List<UserTimeBean.UseTimeDtoListDTO>) {
        // Only stores the records. They reach the chart at the next settled swipe, when
        // dealShowData rebuckets totalWeekData.
        totalWeekData.addAll(newData)
    }

    // 这里只能通过set来装入数据
    fun setWeekInfoData(weekMap: Map<String, String>) {
        // Must run before setData and before the pager asks for getItemCount.
        this.weekMap = weekMap
    }

    /**
     * weekMap indexes already sent to listener.
     */
    private val requestedWeek = mutableListOf<Int>()

    /**
     * Picks the queryIndex-th entry in the map's iteration order. An index out of range changes
     * nothing.
     */
    fun getValueFromIndex(queryIndex: Int) {
        weekMap.asSequence()
            .filterIndexed { index, _ ->
                index == queryIndex
            }.forEach { m ->
                val startTimeText = getWeekText(m.key)
                val endTimeText = getWeekText(m.value)
                findViewById<TextView>(R.id.tv_weekInfo).text =
                    "$startTimeText-$endTimeText"
                // These inclusive bounds limit which records dealList and dealShowData bucket.
                mCurWeekStart = DateTimeUtils.getTime(m.key)
                mCurWeekEnd = DateTimeUtils.getTime(m.value)
            }
    }

    private fun parseUpdateInfo(updateTime: String): String {
        return DateTimeUtils.transformDateText(updateTime)
    }

    private fun getWeekText(weekInfo: String): String {
        return try {
            // Drops the first five characters and turns dashes into dots, so yyyy-MM-dd becomes
            // MM.dd. A string shorter than five characters throws and is returned unchanged.
            weekInfo.substring(5..weekInfo.length - 1).replace("-", ".")
        } catch (e: Exception) {
            e.printStackTrace()
            weekInfo
        }
    }

    private var curPos = 0//当前的页面
    private var oldPos = curPos
    /**
     * Stores the records, rebuckets the current week by day index, then merges the display apps
     * into useTimeAppMap by appId. An app keeps the userTime of an earlier entry with the same
     * appId, or gets 0.
     */
    private fun dealList(
        totalList: List<UserTimeBean.UseTimeDtoListDTO>,
        list: List<ControlSummaryBean.ControlSummaryDTO.DisplayAppDetailsDTO>
    ) {
        totalWeekData.addAll(totalList)
        resetShowData()
        totalList.forEach {
            val time = DateTimeUtils.getTime(it.date)
            val inRange = (time <= mCurWeekEnd && mCurWeekStart <= time)
            if (inRange) {
                val weekIndex = DateTimeUtils.getWeekIndex(time)
                // When two records fall on the same day index, the later one in the list wins.
                showData[weekIndex] = it.useTimeInMin
                weekDataMap[weekIndex] = it.useTimeAppDtoList
            }
        }
        list.forEach {
            // Null elements are skipped.
            it ?: return@forEach
            val appInfo = useTimeAppMap[it.appId]
            it.setUserTime(appInfo?.userTime ?: 0)
            useTimeAppMap[it.appId] = it
        }
    }

    /**
     * Same bucketing as dealList, but over every accumulated record. If the current page's
     * fragment has not been created yet, the chart is not updated.
     */
    private fun dealShowData() {
        resetShowData()
        totalWeekData.forEach {
            val time = DateTimeUtils.getTime(it.date)
            val inRange = (time <= mCurWeekEnd && mCurWeekStart <= time)
            if (inRange) {
                val weekIndex = DateTimeUtils.getWeekIndex(time)
                showData[weekIndex] = it.useTimeInMin
                weekDataMap[weekIndex] = it.useTimeAppDtoList
            }
        }
        val curFragment = getCurFragment()
        if (curFragment is ChartViewFragment) {
            curFragment.updateData(mSelectIndex, true, showData)
        }
    }

    private var mCurWeekStart = 0L
    private var mCurWeekEnd = 0L

    /**
     * Values are zeroed rather than removed, so showData keeps its seven keys 0 to 6.
     */
    private fun resetShowData() {
        weekDataMap.clear()
        showData.forEach { k, _ ->
            showData[k] = 0
        }
    }

    private val adapter by lazy { UseTimeListAdapter() }

    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    // 日期的下标
    private var mSelectIndex: Int = DateTimeUtils.getWeekIndex(System.currentTimeMillis())

    private fun getCurFragment(): Fragment? {
        val tag = "f${curPos + CHILD_FRA_START}"
        return fm.findFragmentByTag(tag)
    }

    override fun onCallbackChartClick(index: Int, centerX: Float) {
        mSelectIndex = index
        val arrowWidth = ivArrow.measuredWidth
        // The width is 0 before the first layout. The arrow is then placed 300 ms later with a
        // fresh measurement, while the list updates at once.
        if (arrowWidth == 0) {
            ivArrow.postDelayed({
                val width = ivArrow.measuredWidth
                updateArrow(centerX, width)
            }, 300)
        } else {
            updateArrow(centerX, arrowWidth)
        }
        updateTimeList(index)
    }

    private val useTimeAppMap = mutableMapOf<String, IData>()
    private val totalShowAppMap = mutableMapOf<String, IData>()

    /**
     * Starts from the display apps in useTimeAppMap and overrides them, by appId, with the
     * selected day's records. The sorted result is cut to maxData. Example: 7 apps show 5 rows
     * plus the bottom line and "look more", while the total text still sums all 7.
     */
    private fun updateTimeList(index: Int) {
        val useTimeList = weekDataMap[index]
        val nList = mutableListOf<IData>()
        totalShowAppMap.clear()
        totalShowAppMap.putAll(useTimeAppMap)
        useTimeList?.forEach {
            totalShowAppMap[it.appId] = it
        }
        nList.addAll(totalShowAppMap.values)
        Collections.sort(nList, UseTimeComparator())
        val isShowBottomLine = nList.size > maxData
        adapter.run {
            dataList = (
                if (isShowBottomLine) {
                    nList.subList(0, maxData)
                } else nList
            )
            if (nList.isNotEmpty()) {
                // The first element after sorting sets the bar scale against the list's current
                // width.
                val max = nList[0].userTime
                setMaxWidthAndTime(max, listUseTime.width)
            }
            setShowChartLine(true)
            setShowBottomLine(isShowBottomLine)
            notifyDataSetChanged()
        }
        updateUseTimeText(nList)
        lookMore.showView(nList.size > maxData)
    }

    private fun updateUseTimeText(useTimeList: MutableList<IData>) {
        var sum = 0
        useTimeList.forEach {
            sum += it.userTime
        }
        tvUserTime.text = "当日使用${DateTimeUtils.getUserTimeText(sum)}"
    }

    private fun updateArrow(centerX: Float, arrowWidth: Int) {
        ivArrow.visibility = View.VISIBLE
        val layoutParams = ivArrow.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            // Centres the arrow on the tapped bar. Integer halving: a centerX of 120.0 and a width
            // of 25 give 120 minus 12, so a margin of 108.
            layoutParams.leftMargin = (centerX - arrowWidth / 2).toInt()
            ivArrow.layoutParams = layoutParams
        }
    }

    private lateinit var tvUserTime: TextView
    private lateinit var listUseTime: SwipeRecyclerView
    private lateinit var ivArrow: ImageView
    private lateinit var lookMore: View

    private val maxData: Int = 5

    /**
     * Day index mapped to that day's app records for the week shown.
     */
    private lateinit var weekDataMap: MutableMap<Int, MutableList<UserTimeBean.UseTimeDtoListDTO.UseTimeAppDtoListDTO>>
    /**
     * Day index 0 to 6 mapped to minutes used. Each page's fragment is built from this map.
     */
    private val showData: MutableMap<Int, Int> = linkedMapOf(
        0 to 0,
        1 to 0,
        2 to 0,
        3 to 0,
        4 to 0,
        5 to 0,
        6 to 0,
    )
    /**
     * Every record from setData and appendWeekData, never cleared by this class.
     */
    private lateinit var totalWeekData: MutableList<UserTimeBean.UseTimeDtoListDTO>

    // 放在所有属性之后，保证 initView 调用时属性已初始化
    init {
        initView()
    }

    /**
     * One page per weekMap entry. Every page is created with the current showData and
     * mSelectIndex, and clicks go back to this layout.
     */
    private inner class ChartPagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        private val defaultSelectDay: Int,
        private val listener: UseTimeChartView.IOnCallbackClickChart
    ) : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = weekMap.size

        override fun getItemId(position: Int): Long {
            // Ids are offset by CHILD_FRA_START, and containsItem accepts exactly that range, so
            // restored fragments match their pages.
            return CHILD_FRA_START + position
        }

        override fun containsItem(itemId: Long): Boolean {
            return itemId >= CHILD_FRA_START && itemId < CHILD_FRA_START + itemCount
        }

        override fun createFragment(position: Int): Fragment {
            return ChartViewFragment.newInstance(
                showData,
                mSelectIndex,
                listener
            )
        }
    }
}
