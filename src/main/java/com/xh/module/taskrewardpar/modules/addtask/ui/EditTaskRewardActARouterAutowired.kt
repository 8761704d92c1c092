/*
 * Fills EditTaskRewardAct.data from the intent: inject casts the target, reads the serializable
 * "data" extra and assigns it only when it is non-null. It also looks up ARouter's
 * SerializationService, and the AppMethodBeat i/o calls with one id mark where the injection
 * starts and ends.
 */
package com.xh.module.taskrewardpar.modules.addtask.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

class `EditTaskRewardAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // 起始方法插桩
        AppMethodBeat.i(15415)
        
            serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        
            val substitute = target as EditTaskRewardAct?
            (substitute!!.intent.getSerializableExtra("data") as DailyTaskBean?)?.let {
                substitute.data = it
            }
        // 结束方法插桩
        AppMethodBeat.o(15415)
    }
}
