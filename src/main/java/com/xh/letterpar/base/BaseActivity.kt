package com.xh.letterpar.base

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.base.LibBaseActivity

abstract class BaseActivity<ViewModel : BaseViewModel> : LibBaseActivity<ViewModel>() {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Passes every window focus change on to Matrix method tracing.
        AppMethodBeat.at(this, hasFocus)
    }
}
