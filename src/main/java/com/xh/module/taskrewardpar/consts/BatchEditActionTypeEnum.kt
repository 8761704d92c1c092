/*
 * Lists the two batch actions on a repeating task: edit or delete.
 */
package com.xh.module.taskrewardpar.consts

/**
 * 批量操作类型：编辑或删除重复任务
 */
enum class BatchEditActionTypeEnum {
    ACTION_EDIT,
    ACTION_DELETE
}
