/*
 * Wraps a MsgForWardDialogLayout in a dialog with confirm and cancel buttons and passes calls
 * through to it. initParams must run first with a non-null context. Until then the layout is null,
 * so getMsgFordType returns null, setSelectTime and fixCurrentSendTime do nothing, and the
 * positive callback receives null. Each method is bracketed by an AppMethodBeat.i/o pair with its
 * own id.
 */
package com.zalnerex.response.forward.widget

import android.content.Context

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.forward.bean.MsgForWardRequestBody
import com.zalnerex.response.widget.EasyDialogFragment

import kotlin.Pair

/**
 * Description:对话框
 */

class MsgForWardDialogFragment : EasyDialogFragment() {

    /**
     * Stays null until initParams gets a non-null context, which is why every use below goes
     * through a safe call.
     */
    var msgForWardDialogLayout: MsgForWardDialogLayout? = null

    fun initParams(
        context: Context?,
        msgForWardRequestBody: MsgForWardRequestBody?,
        callback: MsgForWardDialogLayout.OnActionCallBack
    ): MsgForWardDialogFragment {
        AppMethodBeat.i(49)
        context?.let {
            msgForWardDialogLayout = MsgForWardDialogLayout(context)

            setCustomView(msgForWardDialogLayout!!)

            msgForWardDialogLayout?.setActionCallBack(callback)
            msgForWardDialogLayout?.setData(msgForWardRequestBody)
            setButtonPositiveText("确定")
            setButtonNegativeText("取消")
        }
        AppMethodBeat.o(49)
        // Returns this so setup can be chained, for example followed by setPositiveCallBack.
        return this
    }

    fun setPositiveCallBack(block: (MsgForWardRequestBody?) -> Unit) {
        AppMethodBeat.i(53)
        setPositiveClickListener { view ->
            AppMethodBeat.i(70)
            // The body is read when the button is clicked, not when the listener is registered, so
            // it includes edits made in the dialog.
            block.invoke(msgForWardDialogLayout?.getRequestBody())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AppMethodBeat.o(70)
        }
        AppMethodBeat.o(53)
    }

    fun getMsgFordType(): String? {
        AppMethodBeat.i(56)
        var model = msgForWardDialogLayout?.model
        AppMethodBeat.o(56)
        return model
    }

    fun setSelectTime(data: Pair<String, Long>) {
        AppMethodBeat.i(57)
        msgForWardDialogLayout?.setSelectTime(data)
        AppMethodBeat.o(57)
    }

    fun fixCurrentSendTime() {
        AppMethodBeat.i(61)
        msgForWardDialogLayout?.fixCurrentSendTime()
        AppMethodBeat.o(61)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(72)
        super.onDestroyView()
        AppMethodBeat.o(72)
    }
}
