package com.xh.module.taskrewardpar.event

import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean

/**
 * @Description: 刷新选择任务页面
 */
data class RefreshChooseTaskEvent(val tasksBeans: List<UserTaskBean>?)
