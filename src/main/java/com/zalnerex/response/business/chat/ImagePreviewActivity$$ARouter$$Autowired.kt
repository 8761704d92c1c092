/*
 * Fills ImagePreviewActivity's imageList and imageCurIndex from the launching intent. imageList
 * arrives as a string extra and is parsed into a list of strings through the router's
 * SerializationService, and imageCurIndex is read as an int extra. Without that service, the list
 * keeps its current value and an error is logged.
 */
package com.zalnerex.response.business.chat

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImagePreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as ImagePreviewActivity

        target.imageList = if (null != serializationService) {
            serializationService!!.parseObject(target.intent.getStringExtra("imageList"), object : TypeWrapper<MutableList<String>?>() {}.type) as MutableList<String>?
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'imageList' in class 'ImagePreviewActivity' , then you should implement 'SerializationService' to support object auto inject!")
            target.imageList
        }

        // The field's current value is the default, so it stays 0 when the extra is absent.
        target.imageCurIndex = target.intent.getIntExtra("imageCurIndex", target.imageCurIndex)
    }
}
