/*
 * Fills the activity's mQualityTaskBean from the Intent extra "qualityTaskBean" whenever inject is
 * called.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

class `AddHanZiTingXieTaskAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * 将 Intent 中的参数注入到 activity 的字段
     */
    override fun inject(`target`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not an AddHanZiTingXieTaskAct.
        val substitute = `target` as AddHanZiTingXieTaskAct
        // If the extra is missing, the field becomes null. A Serializable of a different class
        // throws ClassCastException.
        substitute.mQualityTaskBean = substitute.getIntent().getSerializableExtra("qualityTaskBean") as DailyTaskBean?
    }
}
