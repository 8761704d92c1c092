/*
 * Copies launch extras into a LetterTextEditAct. The "useCache" boolean is read straight from the
 * intent, and the field's current value is the default. The "pageParam" string is parsed into a
 * TextEditPageParam by the SerializationService that ARouter returns.
 */
package com.xh.letterpar.modules.create.text.edit

import android.util.Log

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated code. Do not modify!
class `LetterTextEditAct$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any): Unit {
    
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LetterTextEditAct
    val target = substitute

    target.useCache = target.intent.getBooleanExtra("useCache", target.useCache)
    val service = serializationService
    // If ARouter finds no SerializationService, pageParam keeps its previous value and only an
    // error is logged.
    if (service != null) {
      target.pageParam = service.parseObject(target.intent.getStringExtra("pageParam"),
      object : TypeWrapper<TextEditPageParam>() {}.type)
    } else {
      Log.e("ARouter::",
          "You want automatic inject the field 'pageParam' in class 'LetterTextEditAct' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
