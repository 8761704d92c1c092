/*
 * Fills the screen's routed fields from its launch Intent. The enum `type` is read as a
 * serializable extra, and `maxCount` as an int extra. The `range` and `selectCatalog` extras are
 * JSON strings, parsed into typed objects by the SerializationService that ARouter looks up. If no
 * such service is registered, those two fields are left untouched and an error is logged for each.
 * Call inject only once the activity's intent is available, since every value comes from it.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper

public class `QualityTaskSelectRangeAct$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    // The service is looked up again on every inject call rather than cached across instances.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if the target is any other class, so only this activity may be passed.
    val substitute = target as QualityTaskSelectRangeAct
    substitute.type = substitute.intent.getSerializableExtra("type") as QualityTaskTypeEnum?
    serializationService?.apply {
      val json = substitute.intent.getStringExtra("range")
      // TypeWrapper keeps the generic type so the parser knows the target; a missing extra gives a
      // null JSON string to parseObject.
      substitute.defRange = parseObject(json, object : TypeWrapper<QualityTaskRangeHelper.SelectRange?>() {}.type)
    } ?: Log.e("ARouter::", "You want automatic inject the field 'defRange' in class 'QualityTaskSelectRangeAct' , then you should implement 'SerializationService' to support object auto inject!")
    serializationService?.apply {
      val json = substitute.intent.getStringExtra("selectCatalog")
      substitute.defSelectCatalog = parseObject(json, object : TypeWrapper<List<String>?>() {}.type)
    } ?: Log.e("ARouter::", "You want automatic inject the field 'defSelectCatalog' in class 'QualityTaskSelectRangeAct' , then you should implement 'SerializationService' to support object auto inject!")
    // Passing the field's current value as the default means a missing extra keeps the declared
    // default of 1.
    substitute.maxCount = substitute.intent.getIntExtra("maxCount", substitute.maxCount)
  }
}
