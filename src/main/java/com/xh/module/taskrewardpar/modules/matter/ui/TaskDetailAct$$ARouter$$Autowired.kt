/*
 * Fills TaskDetailAct's mTaskDetailResponse from the launching intent. inject asks ARouter for a
 * SerializationService, reads the "taskDetailResponse" string extra and parses it into a
 * TaskDetailResponse. Without that service the field keeps its current value and an error is
 * logged.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.util.Log

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.xh.module.taskrewardpar.modules.matter.bean.TaskDetailResponse

/**
 * 自动注入服务类
 */
public class `TaskDetailAct$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any target that is not a TaskDetailAct, so this
        // injector serves only that activity.
        val substitute = target as TaskDetailAct
        // 准备注入属性
        substitute.mTaskDetailResponse = if (null != serializationService) {
            serializationService!!.parseObject<TaskDetailResponse>(substitute.intent.getStringExtra("taskDetailResponse"), object : TypeWrapper<TaskDetailResponse>() {}.getType())
        } else {
            Log.e(
                    "ARouter::",
                    "You want automatic inject the field 'mTaskDetailResponse' in class 'TaskDetailAct' , then you should implement 'SerializationService' to support object auto inject!"
            )
            substitute.mTaskDetailResponse;
        }
    }
}
