/*
 * Fills PhotoPreviewAct.pageParam from the launching intent through ARouter. inject looks up the
 * SerializationService on each call, reads the "pageParam" string extra and parses it into a
 * PhotoPreviewPageParam. Without that service it only logs an error and leaves the field null.
 */
package com.xh.letterpar.modules.create.photo.preview

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhotoPreviewAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a PhotoPreviewAct.
        val substitute = target as PhotoPreviewAct
        val service = serializationService
        if (null != service) {
            // The anonymous TypeWrapper subclass keeps the full target type for the parser.
            substitute.pageParam = service.parseObject(
                substitute.intent.getStringExtra("pageParam"),
                object : TypeWrapper<PhotoPreviewPageParam>() {}.type
            )
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'pageParam' in class 'PhotoPreviewAct' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
    }
}
