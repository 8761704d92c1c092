/*
 * Shows one app's usage detail for one user. The launch intent supplies the user, the app and a
 * mode. Two view-model requests then load the weekly usage and the app's control config, and
 * observers render the results into the list, the average marker and the disable state.
 * disableCountDownTime drives the disabled display. It starts either from the config's remaining
 * forced-disable time or after a disable request succeeds, and it is cancelled before any
 * replacement or on unlock. The title-bar action requests the control history, and a matching
 * SignAgreementEvent reloads the config.
 */
package com.zalnerex.response.business.control

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import com.xh.response.libcommon.extension.show
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.control.bean.AppUseTimeToDayBean
import com.zalnerex.response.business.control.event.SignAgreementEvent
import com.zalnerex.response.business.control.itembinder.ShowAppUseTimeToDayItemViewBinder
import com.zalnerex.response.business.control.widget.SettingDisablePopWindow
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.CustomDownTimer
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.act_control_app_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ControlAppDetailActivity : BaseVmActivity<ControlAppDetailViewModel>() {

    companion object {

        const val APP_NAME = "app_name"
        const val APP_ICON = "app_icon"
        const val PACKAGE_NAME = "package_name"
        const val USER_ID = "user_id"
        const val TYPE = "type"

        /**
         * The extras are keyed by the constants above, which initExtra reads back. Type 1 hides
         * the setting and disable buttons, and any other value shows the title-bar action instead.
         * A null appIcon is stored as null and then read back as an empty string.
         */
        fun launch(context: Context, appName: String, appIcon: String? = "", packageName: String, userId: Long, type: Int = 0) {
            val intent = Intent(context, ControlAppDetailActivity::class.java)
            intent.putExtra(APP_NAME, appName)
            intent.putExtra(APP_ICON, appIcon)
            intent.putExtra(PACKAGE_NAME, packageName)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }

    }

    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    /**
     * Filled once by initExtra, with 0 and empty strings as fallbacks when an extra is absent.
     * These fallbacks are still passed to the view model unchanged.
     */
    var userId: Long = 0
    var appName: String = ""
    var appIcon: String = ""
    var appPackageName: String = ""
    /**
     * Only one timer is kept at a time: openCountDown cancels and replaces it, and the unlock
     * result cancels it.
     */
    var disableCountDownTime: CustomDownTimer? = null

    override fun getLayoutResId(): Int = R.layout.act_control_app_detail

    override fun initView() {
        initExtra()
        initAdapter()
        initEvent()
        // Observers are attached before the two requests below are fired, and the requests rely on
        // userId and appPackageName from initExtra.
        initObserver()
        showUI()
        mViewModel.getAppUseTimeDetailByWeek(userId, appPackageName)
        mViewModel.getAppConfigDetail(userId, appPackageName)
    }

    private fun initExtra() {
        appName = intent.getStringExtra(APP_NAME) ?: ""
        appIcon = intent.getStringExtra(APP_ICON) ?: ""
        appPackageName = intent.getStringExtra(PACKAGE_NAME) ?: ""
        userId = intent.getLongExtra(USER_ID, 0)
        val type = intent.getIntExtra(TYPE, 0)

        title_bar.setTitleText(appName)
        title_bar.getTitleText().setTag(R.id.titleBar_title, appName)

        if (type == 1) {
            show(tv_setting_time, false)
            show(tv_setting_disable, false)
        } else {
            title_bar.getRightText().run {
                setTextColor(ContextCompat.getColor(this@ControlAppDetailActivity, R.color.color_60_000000))
                val drawable = ContextCompat.getDrawable(this@ControlAppDetailActivity, R.drawable.xieyi_icon)
                // The right-hand action is configured and shown only when the drawable loads.
                // setBounds is required because setCompoundDrawables, unlike the intrinsic-bounds
                // variant, uses the drawable's existing bounds as they are.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    text = "协议"
                    compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.dp_2)
                    setCompoundDrawables(drawable, null, null, null)
                    this.showView(true)
                    setOnClickListener {
                        mViewModel.getAppControlHistory(userId, appPackageName)
                    }
                }
            }
        }

    }


    private fun initAdapter() {
        adapter.register(AppUseTimeToDayBean::class.java, ShowAppUseTimeToDayItemViewBinder())
        rv_content.layoutManager = LinearLayoutManager(this)
        rv_content.adapter = adapter
    }

    private fun initEvent() {
        tv_setting_time.onClick {
            // Settings open only when the config result is a Success. While it is loading or after
            // an error, the click does nothing. The boolean passed after userId is true when
            // contractSigned is 0.
            mViewModel.configBean.value.let { configBean ->
                (configBean as? ResultState.Success)?.data?.let { bean ->
                    ControlAppSettingActivity.launch(this@ControlAppDetailActivity, appName, appIcon, appPackageName, userId,
                        bean.contractSigned == 0, bean, source = "source_detail"
                    )
                }
            }
        }
        tv_setting_disable.onClick {
            // The branch depends on the button's current label. The label set by onFinish and by
            // the unlock result opens the duration picker. The label set by openCountDown sends a
            // request with a null duration, and the response's pair.first then picks the observer
            // branch.
            if (tv_setting_disable.text.toString() == "开启禁用") {
                SettingDisablePopWindow(this, object : ItemClickCallback<Int> {
                    override fun onItemClick(view: View, data: Int) {
                        // The picked Int is widened to Long and sent as the disable duration for
                        // this package and user.
                        data?.let { mViewModel.changeControlDisableStatus(it.toLong(), appPackageName, userId) }
                    }
                }).showAtLocation(mRootView!!, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            } else {
                mViewModel.changeControlDisableStatus(null, appPackageName, userId)
            }

        }
    }

    private fun initObserver() {
        mViewModel.recyclerData.observe(this) {
            parseState(this, it, {
                // Replaces the whole item list and refreshes every row.
                adapter.items = it
                adapter.notifyDataSetChanged()
            }, { error ->
                showToastShort(error.errorMsg)
            })
        }

        mViewModel.averageDuration.observe(this) {
            // first is the average in seconds, formatted to minutes. Under 60 seconds a fixed
            // zero-minute text is used instead. second is the value that maps to the full bar
            // width.
            val time = if (it.first >= 60) {
                TimeUtilExt.getDayTimeInfo(it.first.toLong(), DayTimeInfo.Unit.SECOND).printToUnit(DayTimeInfo.Unit.MINUTE)
            } else "0分钟"

            tv_app_setting_dec.text = Html.fromHtml(getString(R.string.control_evaluate, time))
            ll_average.visibility = View.VISIBLE
            // Runs after layout so that tv_measure.width is measured; before layout it reads 0 and
            // the marker would not be centred.
            ll_average?.post {
                // Place the average marker proportionally along the bar, centred on tv_measure
                val totalWidth = resources.getDimension(R.dimen.dp_180)
                // The bar starts after the width of a two-character weekday label, drawn with
                // tv_disable_tip's paint, plus 8dp.
                val paddingLeft = tv_disable_tip.paint.measureText("周一") + resources.getDimension(R.dimen.dp_8)
                // Example: first 1800, second 3600, a 360px bar and a 40px-wide tv_measure give
                // 0.5*360-20 = 160px. When second is 0, the division is skipped and the marker
                // only shifts left by half its width.
                val offset =
                    if (it.second != 0) (1f * it.first / it.second * totalWidth -
                        tv_measure.width / 2).toInt() else -tv_measure.width / 2
                val params = ll_average?.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = (paddingLeft + offset).toInt()
                ll_average?.layoutParams = params
            }
        }

        mViewModel.changeDisableStatus.observe(this) {
            parseState(this, it, { pair ->
                if (pair.first) {
                    showToastShort("解除成功")
                    tv_disable_tip.showView(false)
                    iv_app_icon_disable.showView(false)
                    tv_setting_disable.text = "开启禁用"
                    disableCountDownTime?.cancel()
                } else {
                    showToastShort("已禁用")
                    openCountDown(pair.second * 1000)
                }
            }, {
                showToastShort(it.errorMsg)
            })
        }

        mViewModel.configBean.observe(this) {
            parseState(this, it, {
                // forceDisableLeft is in seconds, so a value of 90 starts a 90000 ms countdown.
                // This also fires again after the reload triggered by handleSignAgreementEvent.
                if (it.forceDisableLeft != null) {
                    openCountDown(it.forceDisableLeft!! * 1000L)
                }
            })
        }

        mViewModel.signAgreementHistoryInfoList.observe(this) {
            parseState(this, it, {
                // Only the first history entry is shown, and the dialog is built to be
                // non-cancelable.
                if (it.isNotEmpty()) {
                    SignAgreementDialogFragment.SignAgreementDialogBuilder()
                        .signAgreementHistory(it.first())
                        .build().canCancelable(false).show(supportFragmentManager, "SignAgreementDialogFragment")
                } else {
                    showToastShort("协议历史为空")
                }
            }, {
                showToastShort(it.errorMsg)
            })
        }

    }

    private fun showUI() {
        Glide.with(this).load(appIcon)
            .placeholder(R.drawable.head_xqq_default).error(R.drawable.head_xqq_default)
            .into(iv_app_icon)
    }

    /**
     * time is in milliseconds and the timer ticks every 1000 ms. The previous timer is cancelled
     * first so that two timers never write to the same views.
     */
    private fun openCountDown(time: Long) {
        if (disableCountDownTime != null) {
            disableCountDownTime?.cancel()
            disableCountDownTime = null
        }

        tv_disable_tip.showView(true)
        iv_app_icon_disable.showView(true)
        tv_setting_disable.text = "解除禁用"

        disableCountDownTime = CustomDownTimer(time, 1000, this@ControlAppDetailActivity, object : CustomDownTimer.Callback {
            override fun onProgress(leftTime: Long?) {
                leftTime?.let {
                    // The remaining milliseconds are reduced to whole seconds before formatting,
                    // so 125900 becomes 125.
                    tv_disable_tip.text = "禁用倒计时${DateTimeUtils.getStrFromMin((it / 1000).toInt())}"
                }
            }

            // Restores the same views and label as the unlock result, so the next click on
            // tv_setting_disable opens the picker again.
            override fun onFinish() {
                tv_disable_tip.showView(false)
                iv_app_icon_disable.showView(false)
                tv_setting_disable.text = "开启禁用"
            }
        }
        )
        disableCountDownTime?.start()
    }


    override fun userEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSignAgreementEvent(event: SignAgreementEvent) {
        // Events for another student or package are ignored. A matching event re-fetches the
        // config, so configBean and its observers receive fresh data.
        if (event.studentId == userId && event.packageName == appPackageName) {
            mViewModel.getAppConfigDetail(event.studentId, event.packageName)
        }
    }

}
