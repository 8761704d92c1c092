package com.xh.module.taskrewardpar.base

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.base.LibBaseActivity

abstract class BaseActivity<ViewModel : BaseViewModel> : LibBaseActivity<ViewModel>() {

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs after the default handling and reports both focus gain and loss to AppMethodBeat.
        AppMethodBeat.at(this, hasFocus)
    }
}
