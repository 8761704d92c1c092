/*
 * Shows and edits a mobile data limit and a monthly settlement day. initView wires the click
 * listeners and the observer, then asks the view model for the stored limits. The observer fills
 * the dashboard and both text views. Clicks on the two rows only change the shown text and
 * dashboard. Nothing is saved until onStop parses those texts back into numbers and calls
 * saveLimitations if either differs from the loaded values.
 */
package com.zalnerex.response.datatraffic

import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.datatraffic.dialog.DataTrafficLimitDialog
import com.zalnerex.response.datatraffic.pop.SettlementDayPopWindow
import com.zalnerex.response.datatraffic.viewmodel.DataTrafficViewModel
import com.zalnerex.response.datatraffic.widget.FlowDashBoardView
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.permission.IKnowDialogTitleFragment
import com.zalnerex.response.util.onClick
import com.zalnerex.response.widget.RegularTitleBar
import java.text.DecimalFormat

class DataTrafficActivity : BaseVmActivity<DataTrafficViewModel>() {

    val fdbView by lazy {
        findViewById<FlowDashBoardView>(R.id.fdb_view)
    }
    val titleBar by lazy {
        findViewById<RegularTitleBar>(R.id.titlebar)
    }
    val rlLimit by lazy {
        findViewById<RelativeLayout>(R.id.rl_limit)
    }
    val rlSettlement by lazy {
        findViewById<RelativeLayout>(R.id.rl_settlement)
    }
    val tvSettlementDay by lazy {
        findViewById<TextView>(R.id.tv_settlement_day)
    }
    val tvLimitData by lazy {
        findViewById<TextView>(R.id.tv_limit_data)
    }
    /**
     * Limit text as first formatted from loaded data, letting onStop see whether the user changed
     * it; re-parsing the rounded text would not reproduce netLimitData exactly and would trigger a
     * needless save.
     */
    private var loadedLimitText: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_data_traffic
    }

    override fun initView() {
        setListener()
        setObserver()
        mViewModel.getLimitations()
    }

    private fun setObserver() {
        mViewModel.limitState.observe(this) {
            parseState(it, {
                mViewModel.limitData = it
                // Dividing by 1024 gives the megabyte figure that getlimit also returns, e.g. a
                // limit of 2097152 becomes 2048 MB.
                val limit = it.limit / 1024f
                mViewModel.netLimitData = limit
                mViewModel.settlementDay = it.billPeriodDay
                fdbView.updateDataTraffic((it.limit - it.totalUsage) / 1024f, limit)
                // Above 1024 MB the text is shown in GB with at most two decimals, e.g. 1536
                // becomes "1.5GB"; exactly 1024 stays "1024MB".
                if (limit > 1024) {
                    tvLimitData.text = "${DecimalFormat("0.##").format(limit / 1024f)}GB"
                } else {
                    tvLimitData.text = "${DecimalFormat("0.##").format(limit)}MB"
                }
                loadedLimitText = tvLimitData.text.toString()
                tvSettlementDay.text = "${it.billPeriodDay}日"
            }, {
                it.errorMsg.showToastShort()
            })
        }

    }

    override fun onStop() {
        super.onStop()
        // An unchanged text reuses the exact stored megabytes; only an edited text is parsed.
        val limit = if (tvLimitData.text.toString() == loadedLimitText) mViewModel.netLimitData else getlimit(tvLimitData.text)
        // Drops the one-character suffix that the observer and the settlement callback append,
        // e.g. "15日" gives 15.
        val day = tvSettlementDay.text.substring(0..tvSettlementDay.text.length - 2).toInt()
        if (limit != mViewModel.netLimitData || day != mViewModel.settlementDay) {
            mViewModel.saveLimitations(limit, day)
        }
    }

    // Parses a text such as "500MB" or "1.5GB" into megabytes
    private fun getlimit(limitText: CharSequence): Float {
        // Cuts the two-letter unit, so "1.5GB" parses to 1.5 and returns 1536, while "500MB"
        // returns 500.
        val num = limitText.substring(0..limitText.length - 3).toFloat()
        return if (limitText.endsWith("GB")) {
            num * 1024f
        } else {
            num
        }
    }


    private fun setListener() {
        titleBar.setTitleClickListener {
            IKnowDialogTitleFragment().apply {
                titleText = "流量说明"
                hintText = "1、学习派打开移动流量后，在没有wifi时会使用移动流量；\n2、设置移动流量上限后，当使用移动流量达到上限时，学习派会关闭移动流量；\n3、因可能存在移动流量统计方式差异，移动流量最终使用情况以运营商统计为准；\n4、使用移动流量时，学习派不会产生费用，运营商会根据移动流量使用情况扣除套餐内的流量或产生费用；\n5、建议根据SIM卡套餐设置流量上限。"
            }.show(supportFragmentManager)
        }
        rlLimit.onClick {
            DataTrafficLimitDialog().apply {
                dataTraffic = 100f
                dataTrafficConfirm = {
                    if (it.length > 2) {
                        tvLimitData.text = it
                        // Remaining traffic is the new limit minus usage, both in megabytes, using
                        // the usage held in limitData from the last successful load.
                        fdbView.updateDataTraffic(getlimit(it) - this@DataTrafficActivity.mViewModel.limitData.totalUsage / 1024f, getlimit(it))
                    }
                }
            }.show(supportFragmentManager)
        }
        rlSettlement.onClick {
            SettlementDayPopWindow(this, object : CommonDialogCallback<Int> {
                override fun onSure(data: Int?): Boolean {
                    // Only the label changes here; onStop reads the number back from it.
                    tvSettlementDay.text = "${data}日"
                    return true
                }

                override fun cancel() {}
            }).showAtLocation(mRootView!!, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }

    }

}
