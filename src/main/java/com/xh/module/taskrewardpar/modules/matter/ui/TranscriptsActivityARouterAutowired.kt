/*
 * Fills TranscriptsActivity's routed fields from its launch intent, and keeps each field's current
 * value whenever the matching extra is absent.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the intent extras into the activity's fields.
class `TranscriptsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as TranscriptsActivity
        substitute.qualityType = substitute.intent.getIntExtra("qualityType", substitute.qualityType)
        // A null extras bundle also falls back to the existing studentTaskId.
        substitute.studentTaskId = substitute.intent.extras?.getString("studentTaskId", substitute.studentTaskId) ?: substitute.studentTaskId
    }
}
