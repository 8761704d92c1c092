/*
 * Copies ARouter intent extras into the title, url and needTitleBarAndProgress fields of a
 * WebViewActivity. ARouter finds this class by its name, and inject needs an activity whose intent
 * is already set.
 */
package com.zalnerex.response.common

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat

class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        AppMethodBeat.i(12804)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebViewActivity
        // Each field keeps its current value as the default, and the elvis fallback covers an
        // intent with no extras bundle, so a missing key leaves the field unchanged.
        substitute.title = substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
        substitute.url = substitute.intent.extras?.getString("url", substitute.url) ?: substitute.url
        substitute.needTitleBarAndProgress =
            substitute.intent.getBooleanExtra("needTitleBarAndProgress", substitute.needTitleBarAndProgress)
        AppMethodBeat.o(12804)
    }
}
