/*
 * A screen for viewing and changing a night-forbid setting. It reads the starting status, time
 * window and control flag from the launching Intent, then draws the switch, status text and
 * background image. Switch changes and time-dialog picks are first stored in temp fields, then
 * sent to the view model. The updateStatus and updateForbidTime observers apply the stored values
 * on success, or undo the switch on error. Each success posts UpdateMainStatusEvent.
 */
package com.zalnerex.response.control.view

import androidx.core.content.ContextCompat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.control.bean.ControlStatus
import com.zalnerex.response.control.dialog.SelectTimeDialog
import com.zalnerex.response.control.dialog.SelectTimeDialog.IOnCallbackSelectTime
import com.zalnerex.response.control.dialog.SwitchControlStatusDialog
import com.zalnerex.response.control.dialog.SwitchControlStatusDialog.IOnStatusDialogListener
import com.zalnerex.response.control.event.UpdateMainStatusEvent
import com.zalnerex.response.control.viewmodel.NightForbidViewModel
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.act_night_forbid.*
import org.greenrobot.eventbus.EventBus

class NightForbidAct : BaseVmActivity<NightForbidViewModel>() {
    /**
     * When true, the switch is hidden, the time text is disabled and loses its arrow, and the open
     * status shows the tch_control text instead of open_forbid.
     */
    private var isTchControl = false
    /**
     * This is the status value that updateNightStatus draws. It is set before each request so the
     * success callback can draw the requested state.
     */
    private var tempStatus = 0
    /**
     * The picked window is held here until updateForbidTime succeeds, then copied into startMin
     * and endMin. If the update fails, the saved values stay as they were.
     */
    private var tempStartMin = 0
    private var tempEndMin = 0
    /**
     * The label is built in the dialog callback but written to the view only after the update
     * succeeds.
     */
    var updateTimeArea: String = ""
    var startMin: Int? = null
    var endMin: Int? = null
    override fun getLayoutResId(): Int {
        return R.layout.act_night_forbid
    }

    override fun initView() {
        initDefaultData()
        switchButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                SwitchControlStatusDialog.newInstance(object : IOnStatusDialogListener {
                    override fun onStatusChangeListener(status: ControlStatus) {
                        when (status) {
                            ControlStatus.PAUSE_CONTROL, ControlStatus.CLOSE_CONTROL -> {
                                tempStatus = status.value
                                mViewModel.updateNightForbidStatus(status.value)
                            }

                            else -> {
                                // The switch is flipped back without firing this listener, so the
                                // dialog cannot open again.
                                switchButton?.toggleImmediatelyNoEvent()
                            }
                        }
                    }

                }).show(supportFragmentManager)
            } else {
                // Turning the switch on sends OPEN_CONTROL directly, with no dialog.
                tempStatus = ControlStatus.OPEN_CONTROL.value
                mViewModel.updateNightForbidStatus(tempStatus)
            }
        }
        tv_change_night_time?.onClick {
            val title=resources.getString(R.string.forbid_time)
            // The dialog opens on the last saved window, not on a pick that has not yet succeeded.
            SelectTimeDialog.newInstance(title, startMin,
                endMin,
                object : IOnCallbackSelectTime {
                    override fun callbackTime(
                        startMin: Int,
                        overMin: Int,
                        startStr: String,
                        overStr: String
                    ) {
                        mViewModel.updateNightForbidTime(startMin, overMin)
                        updateTimeArea = "${startStr} ~ ${overStr}"
                        tempStartMin = startMin
                        tempEndMin = overMin
                    }
                }).show(supportFragmentManager)
        }

        mViewModel.updateStatus.observe(this) {
            parseState(it, {
                showToastShort("更新夜禁状态成功")
                updateNightStatus()
                postUpdateEvent()
            }, { errorMsg ->
                switchButton?.setCheckedNoEvent(!(switchButton?.isChecked ?: false))
                showToastShort(errorMsg.errorMsg)
            })
        }

        mViewModel.updateForbidTime.observe(this) {
            parseState(it, {
                tv_change_night_time.setText(updateTimeArea)
                postUpdateEvent()
                // The new window is saved only here, so the next dialog opens on it.
                startMin=tempStartMin
                endMin=tempEndMin
            },{
                showToastShort(it.errorMsg)
            })
        }


    }

    private fun initDefaultData() {
        // If an extra is missing it reads as 0, so the window is 0 to 0 and the status is 0. A
        // status that matches no ControlStatus branch is drawn with the close_forbid text.
        startMin = intent.getIntExtra("key_start_time", 0)
        endMin = intent.getIntExtra("key_end_time", 0)
        tempStatus = intent.getIntExtra("key_is_open_night_forbid", 0)
        isTchControl = intent.getBooleanExtra("key_is_tch_control", false)
        updateNightStatus()
        // Both values were just set, so the elvis defaults only satisfy the nullable types.
        tv_change_night_time.setText(mViewModel.getForbidTime(startMin ?: 0, endMin ?: 0))
        // The right arrow hints that the time can be edited, so it appears only when isTchControl
        // is false.
        if (!isTchControl) {
            tv_change_night_time?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this, R.mipmap.icon_arrow_white_right),
                null
            )
        } else {
            tv_change_night_time?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun updateBackDrawable(isActive: Boolean) {
        if (isActive) {
            iv_night_forbid_gif.setImageResource(R.drawable.pic_night_android)
        } else {
            iv_night_forbid_gif.setImageResource(R.mipmap.pic_night_bg)
        }
    }

    /**
     * 更新开关状态
     */
    private fun updateViewStatus(isActive: Boolean) {
        switchButton?.setChecked(isActive)
        // The time text's selected state is the reverse of the active state.
        tv_change_night_time?.setSelected(!isActive)
        iv_status_change?.setSelected(isActive)
    }


    /**
     * 更新夜禁状态
     */
    private fun updateNightStatus() {
        switchButton?.showView(!isTchControl)
        tv_change_night_time?.isEnabled = !isTchControl
        // Only OPEN_CONTROL counts as active. Pause, close and unknown values all show the switch
        // as off.
        updateViewStatus(tempStatus == ControlStatus.OPEN_CONTROL.value)
        tv_status?.let { statusView ->
            val statusString: CharSequence
            if (tempStatus == ControlStatus.OPEN_CONTROL.value) {
                updateBackDrawable(true)
                if (isTchControl) {
                    statusString = resources.getText(R.string.tch_control)
                } else {
                    statusString = resources.getText(R.string.open_forbid)
                }
            } else if (tempStatus == ControlStatus.PAUSE_CONTROL.value) {
                updateBackDrawable(false)
                statusString = resources.getText(R.string.pause_forbid)
            } else if (tempStatus == ControlStatus.CLOSE_CONTROL.value) { //关闭状态
                updateBackDrawable(false)
                statusString = resources.getText(R.string.close_forbid)
            } else {
                // For an unknown status the background image is left unchanged, so it keeps
                // whatever was last set.
                statusString = resources.getText(R.string.close_forbid)
            }

            statusView.setText(statusString)
        }
    }

    private fun postUpdateEvent() {
        // A new event is posted each time so that subscribers can refresh the main status.
        EventBus.getDefault().post(UpdateMainStatusEvent())
    }

    override fun statusBarColor(): Int {
        return 0
    }
}
