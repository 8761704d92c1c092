/*
 * Screen for creating or editing a rule for one app package, made of forbidden time ranges plus
 * either an every-day mode or a set of chosen weekdays. Intent extras are read once in dealIntent,
 * and the view model's default time ranges are observed and pushed wholesale into TimeAreaAdapter.
 * Taps on list items, the add button and the swipe menu then edit the adapter's list in place. The
 * isSelectSelf flag, set only through updateSelect, decides both which check marks show and
 * whether save demands chosen weekdays. Save and delete go to the view model, and a successful
 * editRuleResult returns RESULT_OK and closes the screen.
 */
package com.zalnerex.response.control.view

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.control.adapter.TimeAreaAdapter
import com.zalnerex.response.control.dialog.SelectTimeDialog
import com.zalnerex.response.control.viewmodel.ControlRuleModel
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.showView
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.android.synthetic.main.act_control_rule_detail_edit.*

class ControlRuleAct : BaseVmActivity<ControlRuleModel>(), View.OnClickListener,
    OnItemMenuClickListener {

    private val timeAdapter by lazy { TimeAreaAdapter() }
    // True when custom weekdays are chosen instead of every day; only updateSelect changes it.
    private var isSelectSelf = false

    //断点编辑则为被编辑组件编号
    private var configId: String? = null

    //是否是新增规则
    private var isNewAddRule: Boolean = false

    //每天字符排版规则是否展示
    private var isShowEveryDay: Boolean = false

    // Sets, so repeated day numbers from the intent lists collapse to one entry before reaching
    // the day picker.
    private val disableDays = mutableSetOf<Int>()
    private val hasCheckDays = mutableSetOf<Int>()

    //选中的包名
    private var mAppPackageName: String? = ""

    override fun getLayoutResId(): Int = R.layout.act_control_rule_detail_edit


    override fun initView() {
        // Registered before dealIntent runs, which hands the incoming time-range JSON to the view
        // model; each emission replaces the whole adapter list.
        mViewModel.defaultTimeArea.observe(this, Observer { itemTimes ->
            timeAdapter.dataList = itemTimes
            timeAdapter.notifyDataSetChanged()
        })
        dealIntent()

        findViewById<SwipeRecyclerView>(R.id.list_time)?.run {
            setSwipeMenuCreator(menuItem)
            setOnItemMenuClickListener(this@ControlRuleAct)
            setOnItemClickListener { _, position ->
                val timeAreaBean = timeAdapter.dataList[position]
                SelectTimeDialog.newInstance(
                    resources.getString(R.string.forbid_time_area),
                    timeAreaBean.startMin, timeAreaBean.overMin,
                    object : SelectTimeDialog.IOnCallbackSelectTime {
                        override fun callbackTime(
                            startTime: Int,
                            endTime: Int,
                            startDate: String,
                            endDate: String
                        ) {
                            timeAdapter.updateData(
                                mViewModel.getTimeBean(
                                    startTime,
                                    endTime,
                                    startDate,
                                    endDate
                                ), position
                            )
                        }
                    }).show(supportFragmentManager)
            }
            adapter = timeAdapter
        }
        tv_save?.setOnClickListener(this)

        tv_delete?.setOnClickListener(this)
        fl_everyLayout?.setOnClickListener(this)
        fl_self_make_date?.setOnClickListener(this)
        tv_add_new_time?.setOnClickListener(this)
        //修改结果监听
        mViewModel.editRuleResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                onCloseActivity()
            }, {
                showToastShort(it.errorMsg)
            })
        })

    }

    /**
     * 参数取值
     */
    private fun dealIntent() {
        //默认时间段
        val itemJson = intent.getStringExtra("rule_time_area")
        // Extra keys must match what the launching screen puts in.
        mAppPackageName = intent.getStringExtra("packageName")
        configId = intent.getStringExtra("config_id")
        isNewAddRule = intent.getBooleanExtra("is_new_add", false)
        isShowEveryDay = intent.getBooleanExtra("is_have_every", false)
        // Missing day extras fall back to empty lists, so the sets simply stay empty.
        val tempDisabledDays = intent.getIntegerArrayListExtra("key_disable_week_day") ?: mutableListOf()
        val tempHasCheckDays = intent.getIntegerArrayListExtra("key_has_check_day") ?: mutableListOf()
        disableDays.addAll(tempDisabledDays)
        hasCheckDays.addAll(tempHasCheckDays)
        //判断每天选项是否展示
        if (isShowEveryDay == true) {
            fl_everyLayout.visibility = View.VISIBLE
        } else {
            fl_everyLayout.visibility = View.GONE
        }
        fl_everyLayout.isGone = isShowEveryDay != true
        // When the every-day option is offered, the screen starts in every-day mode (isSelectSelf
        // false); when it is hidden, custom weekdays are preselected because that is the only
        // choice left.
        updateSelect(isShowEveryDay != true)
        view_day_select?.setData(disableDays, hasCheckDays)
        // Delete is offered only when editing an existing rule, not when adding one.
        tv_delete?.showView(!isNewAddRule)
        mViewModel.getDefaultRuleJson(itemJson)
    }

    override fun onClick(v: View?) {
        // The weekdays chosen on screen, which is what gets saved; the disableDays field holds the
        // days passed in for the picker.
        var selectedDays: MutableSet<Int>? = null
        when (v?.id) {
            R.id.tv_save -> {
                selectedDays = view_day_select?.getSelectWeekDay()
                val timeAreas = timeAdapter.dataList
                // Checks run in order and stop at the first failure: custom mode with no weekdays,
                // then no time ranges, then a blank package name. Each early return records the
                // click itself, because the tracking call at the end of onClick is skipped by
                // return.
                if (isSelectSelf && (selectedDays == null || selectedDays.isEmpty())) {
                    showToastShort("请设置有效日期!")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                } else if (timeAreas.isEmpty()) {
                    showToastShort("请设置禁用时间段")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                } else if (mAppPackageName.isNullOrBlank()) {
                    showToastShort("包名数据异常")
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                } else {
                    // The weekday set is sent even in every-day mode, so isSelectSelf tells the
                    // view model whether to use it; the non-null assertion is covered by the blank
                    // check above.
                    mViewModel.saveEditRule(
                        configId,
                        isSelectSelf,
                        timeAdapter.dataList,
                        selectedDays,
                        mAppPackageName!!
                    )
                }
            }
            R.id.fl_everyLayout -> {
                updateSelect(false)
            }
            R.id.fl_self_make_date -> {
                updateSelect(true)
            }
            R.id.tv_add_new_time -> {
                val title = resources.getString(R.string.forbid_time_area)
                SelectTimeDialog.newInstance(title, object : SelectTimeDialog.IOnCallbackSelectTime {
                    override fun callbackTime(
                        startTime: Int,
                        endTime: Int,
                        startDate: String,
                        endDate: String
                    ) {
                        // The new range is appended before the size is checked, so reaching the
                        // limit hides the add button right after this addition.
                        timeAdapter.appendData(
                            mViewModel.getTimeBean(
                                startTime,
                                endTime,
                                startDate,
                                endDate
                            )
                        )
                        //超出上限则隐藏添加
                        updateAddShow(mViewModel.checkRecyclerData(timeAdapter.dataList.size))
                    }
                }).show(supportFragmentManager)
            }
            R.id.tv_delete -> {
                // Sends whatever configId came in the intent.
                mViewModel.deleteRule(configId)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    //左滑删除的监听
    override fun onItemClick(menuBridge: SwipeMenuBridge?, position: Int) {
        // The same limit check runs after removal, so deleting a range can bring the add button
        // back.
        timeAdapter.delData(position)
        updateAddShow(mViewModel.checkRecyclerData(timeAdapter.dataList.size))
        menuBridge?.closeMenu()
    }

    // Built as a property when the activity is constructed; it adds one full-height right-side
    // delete item per row, with its width taken from a dimension resource.
    private val menuItem = SwipeMenuCreator { _, rightMenu, _ ->
        rightMenu?.addMenuItem(SwipeMenuItem(this).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = resources.getDimension(R.dimen.dp_66).toInt()
            setBackgroundColor(ContextCompat.getColor(this@ControlRuleAct, R.color.color_logout))
            setText(R.string.delete)
            setTextColor(ContextCompat.getColor(this@ControlRuleAct, R.color.color_white))

        })
    }


    private fun updateAddShow(isOverSize: Boolean) {
        // True hides the add button and false shows it again.
        tv_add_new_time?.isGone = isOverSize
    }

    // Assigns the field first so save validation agrees with what is on screen. Custom mode hides
    // the every-day check and shows the day picker and custom check; every-day mode does the
    // reverse.
    private fun updateSelect(isSelectSelf: Boolean) {
        this.isSelectSelf = isSelectSelf
        iv_check_every?.isGone = isSelectSelf
        view_day_select?.isVisible = isSelectSelf
        iv_check_self?.isVisible = isSelectSelf
    }

    //修改规则成功，退出页面
    private fun onCloseActivity() {
        // Reached only from the success branch of editRuleResult; the caller receives RESULT_OK
        // before this screen finishes.
        setResult(Activity.RESULT_OK, Intent(this, AppDetailAct::class.java))
        finish()
    }

}
