package com.xh.letterpar.base

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.base.LibBaseActivity

abstract class BaseActivity<ViewModel : BaseViewModel> : LibBaseActivity<ViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The route's extras go into the @Autowired fields before the page is built from them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Passes every window focus change on to Matrix method tracing.
        AppMethodBeat.at(this, hasFocus)
    }
}
