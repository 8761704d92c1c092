/*
 * After a guide task is saved, shows a toast, posts RefreshDailyTaskListEvent with startDateTime,
 * then runs successBlock; the response string is not read.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil

/**
 * 保存成功回调
 */
internal class SaveGuideTaskSuccessCallback(
    private val startDateTime: Long,
    private val successBlock: () -> Unit,
) : suspend (String) -> Unit {
    override suspend fun invoke(data: String) {
        toast("素养任务布置成功")
        EventBusUtil.send(RefreshDailyTaskListEvent(startDateTime))
        // successBlock runs last, after the toast and event.
        successBlock.invoke()
    }
}
