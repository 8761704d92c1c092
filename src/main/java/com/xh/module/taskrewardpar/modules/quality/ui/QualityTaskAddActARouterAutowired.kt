/*
 * Copies the launching intent's "date" extra into QualityTaskAddAct.date when ARouter injects the
 * activity.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import org.joda.time.LocalDate

open class `QualityTaskAddAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as QualityTaskAddAct
        // A missing extra casts to null, which the activity treats as today. A value of any other
        // type throws ClassCastException.
        substitute.date =  substitute.intent.getSerializableExtra("date") as LocalDate?
    }
}
