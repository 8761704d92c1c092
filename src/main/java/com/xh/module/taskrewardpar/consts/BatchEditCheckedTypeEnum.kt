package com.xh.module.taskrewardpar.consts

/**
 * 重复任务的修改范围，[serverValue] 为提交给服务端的 editType / deleteType
 */
enum class BatchEditCheckedTypeEnum(val serverValue: String) {
    /** 仅本次 */
    CHECKED_THIS_TIME_ONLY("1"),

    /** 本次及后续 */
    CHECKED_ALL_FOLLOW_UP_TASKS("2")
}
