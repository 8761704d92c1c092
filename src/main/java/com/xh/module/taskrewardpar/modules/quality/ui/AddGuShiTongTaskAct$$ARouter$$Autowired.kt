/*
 * Copies the serializable "qualityTaskBean" extra from the launching intent into the activity's
 * mQualityTaskBean field when ARouter calls inject with that activity.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

class `AddGuShiTongTaskAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as AddGuShiTongTaskAct
        // A missing extra gives null and leaves the field null, while an extra of another type
        // makes the cast throw.
        substitute.mQualityTaskBean = substitute.intent.getSerializableExtra("qualityTaskBean") as DailyTaskBean?
    }
}
