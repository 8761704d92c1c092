/*
 * Fills EditUserTaskActivity's userTaskBean from the launching Intent's "userTaskBean"
 * serializable extra whenever inject is called with that activity, with AppMethodBeat marks around
 * the work.
 */
package com.xh.module.taskrewardpar.modules.usertask.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean

class `EditUserTaskActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * 注入时需要用到
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        AppMethodBeat.i(16769)
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not an EditUserTaskActivity, and a missing extra leaves
        // userTaskBean null.
        val substitute = target as EditUserTaskActivity
        substitute.userTaskBean = substitute.getIntent().getSerializableExtra("userTaskBean") as UserTaskBean?
        AppMethodBeat.o(16769)
    }
}
