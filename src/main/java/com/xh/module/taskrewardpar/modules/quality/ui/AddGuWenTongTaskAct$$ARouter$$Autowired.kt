/*
 * Fills an AddGuWenTongTaskAct's mQualityTaskBean from the Serializable extra named
 * qualityTaskBean on its Intent, between AppMethodBeat enter and exit calls.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

/** Injects the route extras into [AddGuWenTongTaskAct]. */
class `AddGuWenTongTaskAct$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null


  override fun inject(target: Any?) {
    AppMethodBeat.i(16243)
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A null target or one that is not an AddGuWenTongTaskAct throws at this cast; an absent extra
    // leaves mQualityTaskBean null.
    var substitute = target as AddGuWenTongTaskAct
    substitute.mQualityTaskBean = substitute.getIntent().getSerializableExtra("qualityTaskBean") as DailyTaskBean?
    AppMethodBeat.o(16243)
  }
}
