/*
 * Asks the user to confirm deleting their account. The confirm button shows a progress dialog and
 * calls destroyAccount on the view model, and the other button just closes the dialog. The
 * observer on the view model's result closes the dialog and runs successCallBack on success, or
 * toasts the error message on failure. It hides the progress on every emission.
 */
package com.zalnerex.response.other.dialog

import android.view.View
import android.widget.TextView
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseDialogFragment
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.other.viewmodel.DestroyAccountViewModel
import com.zalnerex.response.util.onClick

class DestroyAccountHintDialog : BaseDialogFragment<DestroyAccountViewModel>() {

    /**
     * Invoked after dismiss only when deletion succeeds; a null value means nothing extra runs.
     */
    var successCallBack:(()->Unit)? = null

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_destroy_account).onClick {
            showProgressDialog("")
            mViewModel.destroyAccount()
        }
        view.findViewById<TextView>(R.id.tv_think).onClick {
            dismiss()
        }
        mViewModel.result.observe(this){
            when(it){
                is ResultState.Success -> {
                    dismiss()
                    successCallBack?.invoke()
                }
                else -> {}
            }
            if (it is ResultState.Error) {
                showToastShort(it.error.errorMsg)
            }
            // Runs for every state, and the view model only posts success or error, so this always
            // closes the progress opened by the confirm button.
            hideProgressDialog()
        }
    }

    override fun getDialogWidth():Int = DensityUtil.dp2px(320f)


    override fun getLayout(): Int = R.layout.dialog_destroy_account_hint


}
