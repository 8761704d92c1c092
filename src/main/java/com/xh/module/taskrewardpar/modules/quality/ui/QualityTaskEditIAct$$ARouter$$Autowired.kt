/*
 * Fills QualityTaskEditIAct's routed fields from its launching intent: inject casts the target,
 * reads the serializable "qualityTaskBean" extra into mQualityTaskBean and the "startDateTime"
 * long into startDate.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

// ARouter finds this injector by the activity's class name
class `QualityTaskEditIAct$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        AppMethodBeat.i(16548)
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QualityTaskEditIAct
        substitute.mQualityTaskBean = substitute.intent.getSerializableExtra("qualityTaskBean") as DailyTaskBean?
        substitute.startDate = substitute.intent.getLongExtra("startDateTime", substitute.startDate)
        AppMethodBeat.o(16548)
    }

}
