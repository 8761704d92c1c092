/*
 * Fills a ReplyMessageActivity's data and date fields from its launching intent's extras. initView
 * reads both fields, so they stay null if this has not run first.
 */
package com.xh.module.taskrewardpar.modules.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import org.joda.time.LocalDate

class `ReplyMessageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if the target is not a ReplyMessageActivity.
    val substitute = target as ReplyMessageActivity
    // A missing extra gives null through the nullable cast, while an extra of another type throws.
    substitute.data = substitute.intent.getSerializableExtra("data") as MessageListResp?
    substitute.date = substitute.intent.getSerializableExtra("date") as LocalDate?
  }
}
