/*
 * Loads the receiver list through the shared model inside the given view model's request, then
 * shows a selection dialog preselected on the first talk-enabled receiver and passes the confirmed
 * choice to the caller's callback. A null or empty list shows a toast instead.
 */
package com.xh.letterpar.helper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.xh.letterpar.base.BaseViewModel
import com.xh.letterpar.bean.ReceiverInfoBean
import com.xh.letterpar.dialogs.LetterParReceiverSelectDialog
import com.xh.letterpar.model.LetterParReceiverModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.toast
import java.lang.ref.WeakReference

/**
 * 用户选择发信对象帮助类
 */
object LetterParReceiverHelper {
    /**
     * A single model instance serves every call, because the helper is a singleton object.
     */
    private val model: LetterParReceiverModel = LetterParReceiverModel()

    /**
     * 选择发信对象
     */
    fun choiceReceiver(
        viewModel: BaseViewModel,
        manager: WeakReference<FragmentManager>,
        selectReceiver: (ReceiverInfoBean, DialogFragment) -> Unit
    ) {
        viewModel.request(model.loadReceiverList()) {
            success { res ->
                if (res?.receiverInfoList.isNullOrEmpty()) {
                    "获取发送者列表为空，无法发送".toast()
                    // This exits only the success lambda, so no dialog is shown.
                    return@success
                }
                // If the weak reference has been cleared, the dialog is skipped without any
                // message.
                manager.get()?.also { fm ->
                    LetterParReceiverSelectDialog().apply {
                        // Preselect the first receiver that allows talking, or -1 if none
                        bindData(
                            res.receiverInfoList, res.receiverInfoList.indexOfFirst { it.enableTalk }
                        )
                        // The caller's callback is passed straight through and receives the chosen
                        // receiver together with the dialog itself.
                        bindConfirm(selectReceiver)
                    }.show(fm)
                }
            }
        }
    }
}
