/*
 * Shows a student's habit week calendar above a list of events for the selected day. initView
 * reads the intent into the view model, then wires the calendar listener, pull-to-refresh and two
 * LiveData observers. Every calendar change stores the selected day in the view model and requests
 * the event list; changes other than clicks also request that week's clock-in record. Clock-in
 * results go into the calendar adapter before the calendar is redrawn. Event results fill a
 * MultiTypeAdapter that picks a binder per item type, and the refresh spinner serves as the
 * progress indicator.
 */
package com.zalnerex.response.business.good_habit

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.necer.enumeration.DateChangeBehavior
import com.necer.utils.CalendarUtil
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.good_habit.adapter.GoodHabitCalendarAdapter
import com.zalnerex.response.business.good_habit.adapter.GoodHabitItemEventViewBinder
import com.zalnerex.response.business.good_habit.adapter.GoodHabitItemFocusTaskViewBinder
import com.zalnerex.response.business.good_habit.adapter.GoodHabitItemHabitViewBinder
import com.zalnerex.response.business.good_habit.adapter.GoodHabitItemHeaderViewBinder
import com.zalnerex.response.business.good_habit.bean.ClockInRecord
import com.zalnerex.response.business.good_habit.bean.ClockInVo
import com.zalnerex.response.business.good_habit.bean.FocusEvent
import com.zalnerex.response.business.good_habit.widget.LinearSpacingItemDecoration
import com.zalnerex.response.ext.parseState
import kotlinx.android.synthetic.main.activity_good_habit.*

/**
 * 好习惯 入口
 */
class GoodHabitActivity : BaseVmActivity<GoodHabitViewModel>() {

    // Shared by registerAdapter and showEventList; initRecyclerView registers the binders before
    // the adapter is attached or given items.
    private val mEventAdapter by lazy { MultiTypeAdapter() }
    // Assigned in initView; showClockInRecord calls it through a safe call, so a record arriving
    // before assignment is dropped.
    private var mGoodHabitCalendarAdapter: GoodHabitCalendarAdapter? = null

    companion object {
        val TAG: String = GoodHabitActivity::class.java.simpleName
        const val STUDENT_ID = "studentId"

        /**
         * The student id travels as a Long extra under the STUDENT_ID key.
         */
        fun launch(context: Context, studentId: Long) {
            context.startActivity(Intent(context, GoodHabitActivity::class.java).apply {
                putExtra(STUDENT_ID, studentId)
            })
        }
    }

    override fun initView() {
        //先解析意图参数
        mViewModel.parseIntent(intent)

        //日历初始化
        mGoodHabitCalendarAdapter = GoodHabitCalendarAdapter()
        goodHabitWeekCalendar?.calendarAdapter = mGoodHabitCalendarAdapter
        // Runs for clicks as well as week or month paging; the behaviour argument tells them
        // apart.
        goodHabitWeekCalendar?.setOnCalendarChangedListener { _, year, month, localDate, dateChangeBehavior -> //月份上的点击事件
            goodHabitTitleTv?.text = String.format("${year}年${month}月")
            localDate?.let {
                // weekOfWeekyear is the Joda ISO week number, shown above the unit on a second
                // line.
                weekOfYear?.text = String.format("${it.weekOfWeekyear}\n周")
                //是否显示今天按钮
                goodHabitTodayTv?.visibility = if (CalendarUtil.isToday(it)) View.GONE else View.VISIBLE
                //更新选中的日期
                mViewModel.updateSelectedDate(it.toDateTimeAtStartOfDay().millis)
            }
            //切换月或者是周的时候，要请求网络
            if (dateChangeBehavior != DateChangeBehavior.CLICK) {
                // A click stays inside the visible week, so only paging changes the range that
                // requestClockInRecord derives from firstDate.
                requestClockInRecord()
            }
            LogUtils.i(TAG, "year = [$year], month = [$month], localDate = [$localDate], dateChangeBehavior = [$dateChangeBehavior]")
            // Requested on every change, clicks included, because the list depends on the selected
            // day.
            mViewModel.requestEventList()
        }

        //关闭页面
        goodHabitBackIv?.setOnClickListener { finish() }
        //切换到今天
        goodHabitTodayTv?.setOnClickListener { goodHabitWeekCalendar?.toToday() }
        //刷新
        goodHabitSwipeRefresh?.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_59d1a3))
        // Reloads both the week's records and the day's list, matching what a paging change
        // triggers.
        goodHabitSwipeRefresh?.setOnRefreshListener {
            requestClockInRecord()
            mViewModel.requestEventList()
        }

        //初始化recyclerView
        initRecyclerView()

        //打卡记录观察
        mViewModel.clockInRecordBean.observe(this, { result ->
            parseState(result, { clockInRecord ->
                showClockInRecord(clockInRecord)
            }, { exception ->
                showToastShort(exception.errorMsg)
            })
        })

        //列表数据观察
        mViewModel.eventLists.observe(this, { result ->
            parseState(result, { list ->
                stateLayout.showContentView()
                showEventList(list)
            }, {
                // The error and empty branches stop the spinner here; the success branch stops it
                // inside showEventList.
                stateLayout.showErrorView()
                showToastShort(it.errorMsg)
                goodHabitSwipeRefresh.isRefreshing = false
            }, {
                stateLayout.showEmptyView()
                goodHabitSwipeRefresh.isRefreshing = false
            })
        })
    }

    /**
     * 请求打卡记录数据
     */
    private fun requestClockInRecord() {
        // The range runs from the start of firstDate to the start of firstDate plus six days; if
        // firstDate is a Monday, the end is Sunday at 00:00, not Sunday night.
        var startMillisOfWeek: Long? = null
        var endMillisOfWeek: Long? = null
        val dateFirst = goodHabitWeekCalendar?.firstDate
        dateFirst?.let {
            startMillisOfWeek = it.toDateTimeAtStartOfDay().millis
        }
        LogUtils.i(TAG, "DateFirst = $dateFirst，startMillisOfWeek = $startMillisOfWeek")
        val dateLast = dateFirst?.plusDays(6)
        dateLast?.let {
            endMillisOfWeek = it.toDateTimeAtStartOfDay().millis
        }
        LogUtils.i(TAG, "DateLast = $dateLast，endMillisOfWeek = $endMillisOfWeek")

        // Copied into vals so the null check below can smart-cast them.
        val startMillisOfWeekT = startMillisOfWeek
        val endMillisOfWeekT = endMillisOfWeek

        // If the calendar has no firstDate yet, both stay null and no request is made.
        if (startMillisOfWeekT != null && endMillisOfWeekT != null) {
            mViewModel.requestClockInRecord(startMillisOfWeekT, endMillisOfWeekT)
        }
    }

    /**
     * 注册条目
     */
    private fun registerAdapter() {
        // Plain String items render as section headers.
        mEventAdapter.register(String::class.java, GoodHabitItemHeaderViewBinder())
        // A null focusId is passed on as an empty string.
        mEventAdapter.register(FocusEvent::class.java, GoodHabitItemFocusTaskViewBinder { data, _, _ ->
            AbsorbedDetailActivity.launch(this, data.focusId ?: "", mViewModel.mStudentId)
        })

        val eventBinder = GoodHabitItemEventViewBinder { data, _, _ -> TaskInfoActivity.launch(this, data.id ?: "") }

        val habitBinder = GoodHabitItemHabitViewBinder { data, _, _ -> GoodHabitDetailActivity.launch(this, data.id ?: "", mViewModel.mStudentId) }
        // One ClockInVo class maps to two binders. The linker returns the event binder when type
        // equals 2; any other value, for example 1, uses the habit binder.
        mEventAdapter.register(ClockInVo::class).to(
                eventBinder,
                habitBinder
        ).withKotlinClassLinker { _, d ->
            //if判断  根据返回的类型，找到绑定类
            if (d.type == 2){
                GoodHabitItemEventViewBinder::class
            }else GoodHabitItemHabitViewBinder::class
        }

    }

    /**
     * 初始化rv配置
     */
    private fun initRecyclerView() {
        registerAdapter()
        goodHabitRv.layoutManager = LinearLayoutManager(this)
        goodHabitRv.adapter = mEventAdapter
        goodHabitRv.addItemDecoration(LinearSpacingItemDecoration(8))
    }

    // The arguments are ignored; progress is only the refresh spinner.
    override fun showProgress(vararg args: String) {
        goodHabitSwipeRefresh?.isRefreshing = true
    }

    override fun hideProgress() {
        goodHabitSwipeRefresh?.isRefreshing = false
    }

    /**
     * 展示 打卡记录
     */
    private fun showClockInRecord(clockInRecord: ClockInRecord) {
        // The adapter receives the new weekList, then notifyCalendar makes the calendar redraw
        // with it.
        mGoodHabitCalendarAdapter?.updateClockInRecord(clockInRecord.weekList)
        goodHabitWeekCalendar?.notifyCalendar()
    }

    /**
     * 展示 事件列表数据
     */
    private fun showEventList(list: List<Any>) {
        // Replaces the whole list and rebinds every row with no diffing.
        mEventAdapter.items = list
        mEventAdapter.notifyDataSetChanged()
        goodHabitSwipeRefresh.isRefreshing = false
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_good_habit
    }
}
