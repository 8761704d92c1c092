/*
 * Shows one supervised user's control summary: a banner with the control state and guard days, the
 * night curfew time, and a usage chart that loads more weeks as it scrolls. The summary bean comes
 * from newInstance or updateData, or is rebuilt from the arguments in getBundleData. initView then
 * wires the clicks and LiveData observers and calls initDefault, which fills the texts and asks
 * the view model for usage data. initDefault and onResume both write the user id and role into
 * static fields of ResponseApplication, so the page set up or resumed last decides what other code
 * reads there.
 */
package com.zalnerex.response.control.view.main

import android.os.Bundle
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.control.bean.ControlRole
import com.zalnerex.response.control.bean.ControlStatus
import com.zalnerex.response.control.bean.ControlSummaryBean
import com.zalnerex.response.control.listener.IChartScrollListener
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.control.viewmodel.ControlChildViewModel
import com.zalnerex.response.control.widget.UseTimeChartLayout
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick
import pl.droidsonroids.gif.GifImageView

/**
 * Acts as the chart's scroll listener, so the chart reports a settled position back here to load
 * another date range.
 */
class ControlMainChildFragment : BaseVmFragment<ControlChildViewModel>(),
    IChartScrollListener {

    private lateinit var ivControlBg: GifImageView
    private lateinit var chartLayout: UseTimeChartLayout
    private lateinit var appControl: RelativeLayout
    private lateinit var nightForbid: RelativeLayout
    private lateinit var tvAppControl: TextView
    private lateinit var controlTipsText: TextView
    private lateinit var controlStatusText: TextView
    private lateinit var nightTime: TextView
    /**
     * Must be set through newInstance or updateData before the view is created, because initView
     * and onResume read it straight away. A recreated page reads it back from its arguments.
     */
    private lateinit var bean: ControlSummaryBean

    /**
     * Copied from the summary in initDefault; until then the banner click passes an empty string.
     */
    private var role: String? = null
    /**
     * Makes the animated banner be set only on the first active refresh, so later refreshes do not
     * restart it.
     */
    private var isFirstLoad = true

    override fun initView() {
        ivControlBg = mRootView.findViewById(R.id.iv_controlStatus)
        chartLayout = mRootView.findViewById(R.id.chartLayout)
        appControl = mRootView.findViewById(R.id.rl_app_control)
        nightForbid = mRootView.findViewById(R.id.rl_night_forbid)
        tvAppControl = mRootView.findViewById(R.id.tv_banner_control_status)
        controlTipsText = mRootView.findViewById(R.id.tv_banner_control_tip)
        controlStatusText = mRootView.findViewById(R.id.tv_control_status)
        nightTime = mRootView.findViewById(R.id.tv_night_time)

        ivControlBg.onClick {
            activity?.run {
                RouteManager.toControlTipAct(this, role ?: "")
            }
        }
        appControl.onClick {
            activity?.run {
                RouteManager.toAppListAct(this)
            }
        }
        nightForbid.onClick {
            activity?.run {
                // With no curfew the page still opens, with start, end and status all passed as 0.
                val nightForbid = bean.controlSummary?.curfew
                // The elvis binds tighter than ==, so a null role becomes "" and counts as not a
                // teacher.
                val isTeacher = bean.controlSummary?.role ?: "" == ControlRole.TEACHER.role
                RouteManager.toNightForbidAct(this, nightForbid?.start ?: 0,
                    nightForbid?.end ?: 0, isTeacher, nightForbid?.status ?: 0)
            }
        }
        chartLayout.listener = this
        // Observers are tied to the fragment, not to its view, and each call adds new lambdas, so
        // old ones are removed first to stop a rebuilt view from getting every update twice.
        mViewModel.appendTimeBean.removeObservers(this)
        mViewModel.userTimeBean.removeObservers(this)
        mViewModel.weekData.removeObservers(this)
        // Observed first: a recreated page's kept model hands back both values at once, and the
        // chart needs the weeks before the usage.
        mViewModel.weekData.observe(this) {
            chartLayout.setWeekInfoData(it)
        }
        mViewModel.appendTimeBean.observe(this) {
            parseState(it, {
                chartLayout.appendWeekData(it.useTimeDtoList)
            }, {
                it.errorMsg.showToastShort()
            })
        }
        mViewModel.userTimeBean.observe(this) {
            parseState(it, {
                // setData uses childFragmentManager, so a result that arrives after the fragment
                // has left its activity is dropped.
                if(activity != null) {
                    chartLayout.setData(childFragmentManager, lifecycle,
                        it, bean.controlSummary.displayAppDetails)
                }
            }, {
                it.errorMsg.showToastShort()
            })
        }
        initDefault()
    }

    companion object {
        private const val BEAN = "bean"

        fun newInstance(bean: ControlSummaryBean): ControlMainChildFragment {
            val fragment = ControlMainChildFragment()
            fragment.bean = bean
            // Kept in the arguments too, so a page the fragment manager recreates gets it back.
            fragment.arguments = Bundle().apply { putString(BEAN, GsonUtil.toJsonStr(bean)) }
            return fragment
        }
    }

    /**
     * Runs only when the bean was not set directly, as for a page the system recreates; with no
     * arguments requireArguments throws.
     */
    override fun getBundleData() {
        if (!::bean.isInitialized) {
            bean = GsonUtil.fromJson(ControlSummaryBean::class.java, requireArguments().getString(BEAN))
        }
    }

    /**
     * Before the view exists this only stores the bean, and initView calls initDefault later;
     * afterwards it refreshes the page at once, which also asks for usage data again.
     */
    fun updateData(bean: ControlSummaryBean) {
        this.bean = bean
        if (::nightTime.isInitialized) {
            initDefault()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the shared user and role again each time this page comes back to the front. Unlike
        // initDefault, a null role leaves controlRole as it was.
        ResponseApplication.operatorUserId = bean.controlSummary.userId
        bean.controlSummary?.run {
            bean.controlSummary.role?.run {
                ResponseApplication.controlRole = ControlRole.getRole(this)
            }
        }
    }

    private fun initDefault() {
        val active = bean.controlSummary.active
        val guardianDays = bean.guardianDays
        role = bean.controlSummary.role
        ResponseApplication.operatorUserId = bean.controlSummary.userId
        // Any role other than teacher or parents, null included, clears controlRole.
        ResponseApplication.controlRole = (
            if (TextUtils.equals(
                    role,
                    ControlRole.TEACHER.role
                )
            ) ControlRole.TEACHER
            else if (TextUtils.equals(role, ControlRole.PARENTS.role)) ControlRole.PARENTS
            else null
        )
        if (active && isFirstLoad) {
            isFirstLoad = false
            context?.let {
                ivControlBg.setImageResource(R.drawable.banner_on_animation)
            }
        }

        if (active) {
            // The guard_days string is formatted with guardianDays, so the banner counts days only
            // while control is active.
            tvAppControl.text = String.format(
                resources.getString(R.string.guard_days),
                guardianDays
            )
            //如果是老师的管控
            if (TextUtils.equals(role, ControlRole.TEACHER.role)) {
                controlTipsText.text = resources.getText(R.string.tch_control)
            } else {
                controlTipsText.text = resources.getText(R.string.parent_control)
            }
            controlStatusText.text = resources.getText(R.string.control_ing)
        } else {
            tvAppControl.text = resources.getString(R.string.please_open_control)
            context?.let {
                ivControlBg.setImageResource(R.mipmap.pic_banner_on)
            }
            controlTipsText.text = resources.getString(R.string.parent_control_close)
            controlStatusText.text = resources.getText(R.string.close_control)
        }

        bean.controlSummary?.run {
            bean.controlSummary.curfew?.run {
                val start = this.start
                val end = this.end
                val status = this.status
                // Only an open curfew shows a time range, and end must then be non-null or !!
                // throws. Any status other than the three listed leaves the previous text
                // unchanged.
                if (status == ControlStatus.OPEN_CONTROL.value) {
                    nightTime.text =
                        DateTimeUtils.getStrFromMin(start) + "-" + DateTimeUtils.getStrFromMin(end!!)
                } else if (status == ControlStatus.PAUSE_CONTROL.value) {
                    nightTime.text = resources.getText(R.string.pause_forbid)
                } else if (status == ControlStatus.CLOSE_CONTROL.value) {
                    nightTime.text = resources.getText(R.string.close_forbid)
                }
            }
        }
        // Every refresh asks for usage data again; the answer reaches the chart through the
        // userTimeBean observer.
        mViewModel.getUseTimeData()
    }

    /**
     * Only the two dates go to the view model; pos is not used.
     */
    override fun onScrollIdle(pos: Int, requestStartDate: String, requestEndDate: String) {
        mViewModel.requestWeekDataInfo(requestStartDate, requestEndDate)
    }


    override fun layoutId(): Int {
        return R.layout.fra_control_child
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
