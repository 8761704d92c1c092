package com.xh.response.libcommon.base.core

import androidx.lifecycle.LifecycleOwner
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.xhcore.common.base.IBaseView

object MVVMCommonHelper {

    /**
     * Lets [baseView] show what [viewModel] reports while [owner] lives: loading, toasts and
     * failed requests.
     */
    fun handleBaseView(owner: LifecycleOwner, viewModel: LibBaseViewModel, baseView: IBaseView) {
        viewModel.loadingChange.observe(owner) { if (it) baseView.showProgress() else baseView.hideProgress() }
        viewModel.toastMsg.observe(owner) { baseView.showToast(it) }
        viewModel.failedMsg.observe(owner) { baseView.requestFailed(it) }
    }
}
