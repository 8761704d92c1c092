/*
 * Carries DailyTaskBean items together with an integer repeatSwitch value, and the list defaults
 * to null.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

data class DailyTaskCopyRequest(var requestList: List<DailyTaskBean>? = null, var repeatSwitch: Int)
