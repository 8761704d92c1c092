/*
 * Copies the "taskBean" intent extra into AddTaskActivity.taskBean when injection runs. A missing
 * extra leaves the lateinit field unset.
 */
package com.xh.module.taskrewardpar.modules.addtask.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

class `AddTaskActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    AppMethodBeat.i(15364)
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target that is not an AddTaskActivity fails this cast with ClassCastException.
    val substitute = target as AddTaskActivity
    (substitute.intent.getSerializableExtra("taskBean") as DailyTaskBean?)?.let { substitute.taskBean = it }
    AppMethodBeat.o(15364)
  }
}
