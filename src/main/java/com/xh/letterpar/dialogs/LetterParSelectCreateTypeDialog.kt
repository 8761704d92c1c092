/*
 * A full-width dialog anchored to the bottom of the screen, animated from below, with text, photo
 * and cancel choices. Create it with newInstance and attach a CallBack through bindCall, which
 * returns the dialog so calls can be chained. Each button calls its matching callback method first
 * and then dismisses. With no callback bound, a tap only dismisses.
 */
package com.xh.letterpar.dialogs

import android.view.Gravity
import android.view.View
import com.xh.letterpar.R
import com.xh.letterpar.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg

class LetterParSelectCreateTypeDialog : BaseDialog() {

    override fun initConfiguration(configuration: Configuration) {
        configuration.fullWidth().withGravity(Gravity.BOTTOM).animFromBottom()

    }

    companion object {

        @JvmStatic
        fun newInstance(): LetterParSelectCreateTypeDialog {
            return LetterParSelectCreateTypeDialog()
        }
    }

    /**
     * Each button press calls exactly one of these methods, just before the dialog dismisses.
     */
    interface CallBack {
        fun onText()
        fun onPhoto()
        fun onCancel()
    }

    private var callBack: CallBack? = null

    fun bindCall(callBack: CallBack): LetterParSelectCreateTypeDialog {
        this.callBack = callBack
        return this
    }

    override fun getLayoutId(): Int = R.layout.letterpar_dialog_select_letter_type

    override fun initView(view: View) {

        view.findViewById<View>(R.id.v_text).shakeClickNoMsg {
            callBack?.onText()
            dismiss()
        }

        view.findViewById<View>(R.id.v_photo).shakeClickNoMsg {
            callBack?.onPhoto()
            dismiss()
        }


        view.findViewById<View>(R.id.tv_cancel).shakeClickNoMsg {
            callBack?.onCancel()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
