/*
 * Shows one app's control details and lets the user manage its time-period rules and its control
 * status. The app is named by the "packageName" intent extra, which dealIntent passes to the view
 * model. The appDetailData observer then calls dealView, which fills the header, picks the layout
 * for the current role, loads the rules into the adapter and updates the footer. The switch sends
 * a requested status, which is kept in tempStatus until the controlStatus observer confirms or
 * reverts it. Adding or editing a rule goes through skip, and a RESULT_OK result for
 * DETAIL_REQUEST_CODE reloads the detail.
 */
package com.zalnerex.response.control.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.R
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.control.adapter.AppControlRuleAdapter
import com.zalnerex.response.control.bean.AppDetailBean
import com.zalnerex.response.control.bean.ControlRole
import com.zalnerex.response.control.bean.ControlStatus
import com.zalnerex.response.control.bean.ProgramType
import com.zalnerex.response.control.dialog.SwitchControlStatusDialog
import com.zalnerex.response.control.util.GlideUtils
import com.zalnerex.response.control.viewmodel.AppDetailInfoModel
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.showView
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class AppDetailAct : BaseVmActivity<AppDetailInfoModel>() {

    /**
     * Read once when the activity is created, so a role change later in this screen's life is not
     * picked up.
     */
    private val curRole = ResponseApplication.controlRole

    private val adapter: AppControlRuleAdapter by lazy {
        AppControlRuleAdapter()
    }
    /**
     * controlStatus holds the last status confirmed by the server, and tempStatus holds the status
     * requested but not yet confirmed; both are reset from the server data in dealView.
     */
    var controlStatus = 0
    var tempStatus = 0
    var appPackageName: String? = ""

    /**
     * Inflated in initView before any observer can fire, so updateFooter can always use it.
     */
    private lateinit var footerView: View

    override fun getLayoutResId(): Int = R.layout.act_app_detail_info

    override fun statusBarColor(): Int = Color.TRANSPARENT

    override fun initView() {
        findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list)?.apply {
            // add footer view
            footerView = LayoutInflater.from(this@AppDetailAct)
                .inflate(R.layout.item_add_new_rule, this, false)
            // Add mode without the every-day flag; only rule entry points for non-teachers reach
            // here, since teachers never get the footer.
            footerView.setOnClickListener {
                // add rule click
                skip(true, false, null)
            }
            // Teachers can only view rules; other roles open the clicked rule for editing, using
            // position as an index into the adapter's data list.
            setOnItemClickListener { view, position ->
                if (curRole == ControlRole.TEACHER) return@setOnItemClickListener
                skip(false, false, this@AppDetailAct.adapter.getDataList()[position])
            }
        }
        findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list)?.adapter = adapter
        // This entry is visible only when there are no rules and the role is not teacher, so it
        // opens add mode with isHaveEveryDay set.
        findViewById<FrameLayout>(R.id.fl_rule_layout)?.setOnClickListener {
            skip(true, true, null)
        }
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            onBackPressed()
        }
        mViewModel.controlStatus.observe(this) {
            parseState(it, {
                controlStatus = tempStatus
                updateControlStatus()
                // Read after updateControlStatus has set the switch without events, so
                // isOpenControl is true only when the confirmed status is OPEN_CONTROL.
                adapter.isOpenControl = findViewById<SwitchButton>(R.id.switchButton)?.isChecked ?: false
                adapter.notifyDataSetChanged()
                updateFooter()
            }, {
                // On failure, tempStatus goes back to the last confirmed status and the switch is
                // re-synced to it.
                tempStatus = controlStatus
                updateControlStatus()
                showToastShort(it.errorMsg)
            })
        }
        mViewModel.appDetailData.observe(this) {
            parseState(it, {
                dealView(it)
            }, {
                showToastShort(it.errorMsg)
            })
        }
        dealIntent()
        // With an empty rule list the touch is consumed and the switch cannot move; the toast
        // fires only on UP or CANCEL, so it appears once per gesture.
        findViewById<SwitchButton>(R.id.switchButton)?.setOnTouchListener { v, event ->
            if (adapter.getDataList().size == 0) {
                if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                    showToastShort("请先添加管控时段")
                }
                true
            } else {
                false
            }
        }

        findViewById<SwitchButton>(R.id.switchButton)
            ?.setOnCheckedChangeListener { button, isChecked ->
                if (!isChecked) {
                    // The switch already shows off here; picking one of the three statuses sends
                    // the request, and any other dialog result flips the switch back without
                    // firing this listener again.
                    SwitchControlStatusDialog.newInstance(object : SwitchControlStatusDialog.IOnStatusDialogListener{
                        override fun onStatusChangeListener(status: ControlStatus) {
                            when (status) {
                                ControlStatus.OPEN_CONTROL, ControlStatus.CLOSE_CONTROL, ControlStatus.PAUSE_CONTROL -> {
                                    tempStatus = status.value
                                    mViewModel.changeControlStatus(appPackageName, status.value)
                                }
                                else -> {
                                    findViewById<SwitchButton>(R.id.switchButton)?.toggleImmediatelyNoEvent()
                                }
                            }
                        }
                    }).show(supportFragmentManager)
                } else {
                    // Turning the switch on skips the dialog and requests OPEN_CONTROL directly.
                    tempStatus = ControlStatus.OPEN_CONTROL.value
                    mViewModel.changeControlStatus(appPackageName, ControlStatus.OPEN_CONTROL.value)
                }
            }
    }

    private fun dealView(bean: AppDetailBean) {
        val appInfo = bean.app
        var detail = bean.detail
        val underControl = detail.underControl
        appInfo?.run {
            // A blank beautifyIcon falls back to icon. For example, null or "  " loads icon, while
            // any non-blank value loads beautifyIcon.
            val url = if (beautifyIcon.isNullOrBlank()) icon else beautifyIcon
            GlideUtils.loadCircle(this@AppDetailAct, url, findViewById(R.id.iv_app_icon))
            findViewById<TextView>(R.id.tv_app_name)?.text = name
            findViewById<TextView>(R.id.tv_app_info)?.showView(!TextUtils.isEmpty(description))
            findViewById<TextView>(R.id.tv_app_info)?.text = description
            // An unknown programType is shown with the APP label.
            val type = when {
                programType == ProgramType.APP.value -> ProgramType.APP.des
                programType == ProgramType.PLUGIN.value -> ProgramType.PLUGIN.des
                programType == ProgramType.EXTERNAL.value -> ProgramType.EXTERNAL.des
                else -> ProgramType.APP.des
            }
            findViewById<TextView>(R.id.tv_app_type)?.text = type
        }
        controlStatus = detail.status
        tempStatus = controlStatus
        // Exactly one of each pair is shown: the controlled layout and fl_back when underControl
        // is true, otherwise the no-control text and fl_noNeedControl.
        findViewById<LinearLayout>(R.id.ll_controlLayout).showView(underControl)
        findViewById<TextView>(R.id.tv_no_control_text).showView(!underControl)
        findViewById<FrameLayout>(R.id.fl_noNeedControl).showView(!underControl)
        findViewById<FrameLayout>(R.id.fl_back).showView(underControl)
        if (underControl) {
            // 仅 家长和老师 可操作该页面
            when (curRole) {
                // Teachers see fixed text instead of the switch; parents get the switch and the
                // status text from updateControlStatus; other roles leave these views as the
                // layout defines them.
                ControlRole.TEACHER -> {
                    findViewById<SwitchButton>(R.id.switchButton).showView(false)
                    findViewById<TextView>(R.id.tv_control_status).showView(true)
                    findViewById<TextView>(R.id.tv_control_status).text = resources.getString(R.string.tch_control)
                }
                ControlRole.PARENTS -> {
                    findViewById<SwitchButton>(R.id.switchButton).showView(true)
                    findViewById<TextView>(R.id.tv_control_status).showView(true)
                    updateControlStatus()
                }
                null -> {
                    LogUtils.d("TAG", "curRole is null")
                }
                else -> {

                }
            }
            val configs = detail.configs
            // True when configs is null or empty, meaning no rule has been set yet.
            val isEveryDay = configs.isNullOrEmpty()
            val isTeacher = curRole == ControlRole.TEACHER
            findViewById<FrameLayout>(R.id.fl_rule_layout)?.showView(isEveryDay && !isTeacher)
            if (!isEveryDay) {
                // 拥有管控规则
                findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list)?.showView(true)
                // 将接口返回的数据做处理
                mViewModel.dealConfigData(configs)
                adapter.setDataList(configs)
            } else { // 没有管控规则
                // The list is cleared first so stale rules never stay. Teachers then see the
                // default rule, while other roles get an empty, hidden list.
                adapter.setDataList(mutableListOf())
                if (isTeacher) {
                    // 老师端展示全部 否则不展示
                    findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list)?.showView(true)
                    adapter.setDataList(mViewModel.getDefaultRule())
                } else {
                    findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list)?.showView(false)
                }
            }
            // Teachers get no edit affordance, matching the ignored item click above.
            adapter.isShowSkip = !isTeacher
            adapter.notifyDataSetChanged()
            updateFooter()
        }
    }

    private fun dealIntent() {
        // Without the extra no request is sent and the page stays unfilled; the name is also used
        // by every later status change and rule edit.
        appPackageName = intent.getStringExtra("packageName")
        appPackageName?.let {
            mViewModel.getDetail(it)
        }
    }

    private fun skip(isAdd: Boolean, isHaveEveryDay: Boolean, clickItem: AppDetailBean.Configs?) {
        // Days already covered by the current rules, so the rule screen can block them.
        val disableDays = mViewModel.getDisableDays(adapter.getDataList())
        val periodId = clickItem?.configId
        val hasCheckDay = if (clickItem == null) arrayListOf() else mViewModel.getHasCheckDays(clickItem)
        // When editing, the clicked rule's own days are taken out of the blocked set so they stay
        // selectable. For example, with rules covering Mon–Tue and Wed, editing the Wed rule
        // blocks only Mon and Tue.
        if (!isAdd) {
            disableDays.removeAll(hasCheckDay)
        }
        RouteManager.toAddEditRuleAct(this, isAdd, isHaveEveryDay, disableDays, hasCheckDay, periodId, appPackageName, mViewModel.getPeriodJson(clickItem?.periods))
    }

    companion object {
        const val DETAIL_REQUEST_CODE = 1001
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return for this request code reloads the detail, which rebuilds the
        // rules and the footer through dealView.
        if (requestCode == DETAIL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // 重新获取当前应用情况
                appPackageName?.let {
                    mViewModel.getDetail(it)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun updateFooter() {
        var totalDay = 0
        // Sums the days of all rules. Two rules with 3 and 4 days give 7, a full week, so no
        // footer is added.
        adapter.getDataList().forEach {
            totalDay += it.days.size
        }
        // 非老师且七天未全部配置时显示添加规则入口
        val shouldFooter = (curRole != ControlRole.TEACHER) && (totalDay < 7)
        if (shouldFooter) {
            // The footer is removed before it is added, so calling this again never adds it twice.
            findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list).removeFooterView(footerView)
            findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list).addFooterView(footerView)
        } else {
            findViewById<SwipeRecyclerView>(R.id.rv_control_rule_list).removeFooterView(footerView)
        }
    }

    private fun updateControlStatus() {
        // Sets the switch with setCheckedNoEvent so the checked-change listener, and its dialog or
        // request, is not triggered. OPEN_CONTROL shows empty text, and an unknown status leaves
        // the switch as it is and clears the text.
        findViewById<TextView>(R.id.tv_control_status).text = when {
            controlStatus == ControlStatus.OPEN_CONTROL.value -> {
                findViewById<SwitchButton>(R.id.switchButton)?.setCheckedNoEvent(true)
                ""
            }
            controlStatus == ControlStatus.CLOSE_CONTROL.value -> {
                findViewById<SwitchButton>(R.id.switchButton)?.setCheckedNoEvent(false)
                ControlStatus.CLOSE_CONTROL.des
            }
            controlStatus == ControlStatus.PAUSE_CONTROL.value -> {
                findViewById<SwitchButton>(R.id.switchButton)?.setCheckedNoEvent(false)
                ControlStatus.PAUSE_CONTROL.des
            }
            else -> ""
        }
    }
}
