/*
 * Fills two fields of a PhotoEditAct from the Intent that launched it. pageParam is parsed from a
 * string extra by the SerializationService that ARouter finds, and useCache is read as a boolean
 * extra. If no SerializationService is found, pageParam is left as it was and an error is logged.
 */
package com.xh.letterpar.modules.create.photo.edit

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhotoEditAct$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PhotoEditAct
        // Field serializable object
        if (null != serializationService) {
            substitute.pageParam = serializationService!!.parseObject(substitute.intent.getStringExtra("pageParam"), object : TypeWrapper<PhotoEditPageParam>() {}.type)
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'pageParam' in class 'PhotoEditAct' , then you should implement 'SerializationService' to support object auto inject!")
        }

        // The field's current value is passed as the default, so useCache stays false when the
        // extra is missing.
        substitute.useCache = substitute.intent.getBooleanExtra("useCache", substitute.useCache)
    }
}
