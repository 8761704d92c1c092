/*
 * Response wrapper for a nullable list of TaskConfirmBean entries, null by default.
 */
package com.xh.module.taskrewardpar.http.response

import com.xh.module.taskrewardpar.modules.matter.bean.TaskConfirmBean

data class ConfirmListResponse(
    val confirmListDtoList: List<TaskConfirmBean>? = null
)
