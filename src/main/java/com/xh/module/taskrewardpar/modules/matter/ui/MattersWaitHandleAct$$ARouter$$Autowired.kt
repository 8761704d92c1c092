/*
 * Fills MattersWaitHandleAct's childUserId and targetPage from the launching intent's extras. When
 * an extra is absent, each field keeps its current value.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MattersWaitHandleAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unconditional, so a target of any other type throws ClassCastException.
        val substitute = target as MattersWaitHandleAct
        substitute.childUserId = substitute.intent.getLongExtra(
            "childUserId",
            substitute.childUserId
        )
        substitute.targetPage = substitute.intent.getIntExtra(
            "targetPage",
            substitute.targetPage
        )
    }
}
