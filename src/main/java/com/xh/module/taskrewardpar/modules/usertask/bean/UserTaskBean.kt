package com.xh.module.taskrewardpar.modules.usertask.bean

import java.io.Serializable

/*
"localId": "16204116",
"taskId": "16204116",
"taskLabelId": 22,
"taskLabelName": "生活常识",
"taskName": "清理口袋",
"rewardStar": "6"
*/
data class UserTaskBean(
    val taskName: String,
    val taskId: String,
    var rewardStar: Int,
    var taskLabelId: Int,
    var taskLabelName: String?,
    val period: String? = "",
    val periodId: Int = 0,
    val taskType : Int = 0,
    var localId: String? = "",
    var imgUrl: String? = "",
    var sort: Int = 0,
) : Serializable {
    /**
     * 是否勾选，本地状态，不参与序列化
     */
    @Transient
    var isChecked = false
}
