/*
 * Hosts one screen whose fl_content container shows either a setup fragment or an agreement
 * fragment, switched by replacing whichever is there. launch packs the user id, optional saved
 * duration info, device name and icon, and a flag into the intent, and initView reads them back
 * and picks the first fragment. After that, LiveData from the view model drives every switch. A
 * successful setup result closes the activity, and errors show a toast.
 */
package com.zalnerex.response.business.control

import android.content.Context
import android.content.Intent
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.circle_clock.CircleClockView
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.control.bean.PadControlDurationInfo
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.widget.RegularTitleBar

/**
 * Describe: 设置平板管控
 */
class SetupPadControlActivity : BaseVmActivity<SetupPadControlViewModel>() {

    /**
     * This is 0 when the extra is absent. It is kept as a field because both fragment factories
     * read it.
     */
    var userId = 0L

    private val mStart = CircleClockView.ClockInfo()
    private val mEnd = CircleClockView.ClockInfo()
    private val mSweepInfo = CircleClockView.ClockInfo()

    companion object {
        const val TAG = "SetupPadControlActivity"
        private const val USER_ID = "userId"
        private const val PAD_CONTROL_DURATION = "PAD_CONTROL_DURATION"
        private const val DEVICE_NAME = "DEVICE_NAME"
        private const val DEVICE_ICON = "DEVICE_ICON"
        private const val IS_TO_C = "IS_TO_C"
        // The duration info travels as a Serializable extra, matching getSerializableExtra in
        // initView. A null name or icon is replaced by defaults there.
        fun launch(context: Context, userId: Long, padControlDurationInfo: PadControlDurationInfo?, deviceName: String?, deviceIcon: String?, isToC: Boolean) {
            val intent = Intent(context, SetupPadControlActivity::class.java)
            intent.putExtra(USER_ID, userId)
            intent.putExtra(PAD_CONTROL_DURATION, padControlDurationInfo)
            intent.putExtra(DEVICE_NAME, deviceName)
            intent.putExtra(DEVICE_ICON, deviceIcon)
            intent.putExtra(IS_TO_C, isToC)
            context.startActivity(intent)
        }
    }


    override fun getLayoutResId(): Int = R.layout.activity_setup_pad_control


    override fun initView() {
        userId = intent.getLongExtra(USER_ID, 0L)

        // The cast targets a nullable type, so a missing extra gives null, which sends the screen
        // to the agreement fragment below.
        val old: PadControlDurationInfo? = intent.getSerializableExtra(PAD_CONTROL_DURATION) as PadControlDurationInfo?
        val deviceName = intent.getStringExtra(DEVICE_NAME) ?: "响应学习派"
        findViewById<RegularTitleBar>(R.id.rb_title).setTitleText("学习派平板管控")
        val deviceIcon = intent.getStringExtra(DEVICE_ICON) ?: ""
        // When the extra is missing, the flag defaults to true.
        val isToC = intent.getBooleanExtra(IS_TO_C, true)

        initListener()

        // Only Success and Error are handled. Any other state leaves the screen unchanged.
        mViewModel.setupPadControlResultState.observe(this) {
            if (it is ResultState.Success) {
                finish()
            } else if (it is ResultState.Error) {
                showToastShort(it.error.errorMsg)
            }
        }
        // Only a known, unsigned contract goes to the setup page
        if (old != null && old.contractSigned == 0) {
            openSetUpFragment(deviceName, deviceIcon, isToC)
        } else {
            // The agreement fragment opens here without its dialog, unlike the gotoPadControlPage
            // path.
            openPadControlFragment(deviceIcon, false)
        }

        // After a successful delete, the history is fetched again. The reply arrives through
        // historyInfo, which opens the setup page when it is non-null.
        mViewModel.deleteResultState.observe(this) {
            parseState(it, {
                mViewModel.getDeviceControlHistory2(userId)
            }, {
                showToastShort(it.errorMsg)
            })
        }
        mViewModel.historyInfo.observe(this) {
            if (it != null) {
                openSetUpFragment(deviceName, deviceIcon, isToC)
            }
        }
        mViewModel.beOverdue.observe(this) {
            if (it == true) {
                openSetUpFragment(deviceName, deviceIcon, isToC)
            }
        }
        // The emitted value is not inspected, so any emission shows the agreement fragment with
        // its dialog.
        mViewModel.gotoPadControlPage.observe(this) {
            openPadControlFragment(deviceIcon, true)
        }
        mViewModel.signAgreementHistoryInfoList2.observe(this) {
            parseState(it, {
                if (it.isEmpty()) {
                    showToastShort("协议历史为空")
                } else {
                    // have turns true if any entry has signed equal to 2. For example, entries
                    // with signed 1 and 2 open the agreement fragment, while entries with 0 and 1
                    // open setup.
                    var have = false
                    it.forEach {
                        if (it.signed == 2) {
                            have = true
                            return@forEach
                        }
                    }
                    if (have) {
                        openPadControlFragment(deviceIcon, false)
                    } else {
                        openSetUpFragment(deviceName, deviceIcon, isToC)
                    }
                }
            }, {
                showToastShort(it.errorMsg)
            })
        }
    }

    private fun initListener() {
    }

    /**
     * replace drops whatever fragment fl_content holds. When several observers fire, the last
     * transaction decides the visible page.
     */
    private fun openPadControlFragment(deviceIcon: String, isShowDialog: Boolean) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, PadControlAgreementFragment.newInstance(userId, deviceIcon, isShowDialog)).commit()
    }

    private fun openSetUpFragment(deviceName: String, deviceIcon: String, isToC: Boolean) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, SetupPadControlFragment.newInstance(userId, deviceName, deviceIcon, isToC)).commit()
    }


}
