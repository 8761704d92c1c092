/*
 * Shows a prompt offering three ways to switch the control state and passes the choice to a
 * listener as a ControlStatus. newInstance stores the listener and sets outCancel to false.
 * initView wires three buttons, and each one reports its status and then dismisses.
 */
package com.zalnerex.response.control.dialog

import android.view.View
import android.widget.TextView

import com.xh.module.taskrewardpar.R
import com.zalnerex.response.control.bean.ControlStatus
import com.zalnerex.response.dialog.BaseDialog

/**
 * 控制页面切换控制形式的提示
 */
class SwitchControlStatusDialog : BaseDialog(true, false) {
    interface IOnStatusDialogListener {
        fun onStatusChangeListener(status: ControlStatus)
    }

    /**
     * Must be set through newInstance, because every button click calls it.
     */
    private lateinit var onStatusListener: IOnStatusDialogListener

    companion object {
        fun newInstance(onStatusListener: IOnStatusDialogListener): SwitchControlStatusDialog {
            val fragment = SwitchControlStatusDialog()
            fragment.onStatusListener = onStatusListener
            fragment.outCancel = false
            return fragment
        }
    }

    override fun initView(view: View) {
        // Cancel still notifies the listener, with ControlStatus.NONE, so the caller hears about
        // every button that closes the dialog.
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onStatusListener.onStatusChangeListener(ControlStatus.NONE)
            dismiss()
        }
        // The short-stop button maps to PAUSE_CONTROL and the stop button to CLOSE_CONTROL; each
        // calls the listener before dismissing.
        view.findViewById<TextView>(com.zalnerex.response.R.id.tv_short_stop).setOnClickListener {
            onStatusListener.onStatusChangeListener(ControlStatus.PAUSE_CONTROL)
            dismiss()
        }
        view.findViewById<TextView>(com.zalnerex.response.R.id.tv_stop).setOnClickListener {
            onStatusListener.onStatusChangeListener(ControlStatus.CLOSE_CONTROL)
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return com.zalnerex.response.R.layout.dialog_switch_control_type
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
