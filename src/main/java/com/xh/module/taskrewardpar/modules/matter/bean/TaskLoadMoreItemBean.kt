/*
 * Marks the load-more row in a multi-type task list by reporting the TASK_MATTERS_LOAD_MORE_VIEW
 * item type.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

import com.xh.module.taskrewardpar.bean.QuickMultipleEntity
import com.xh.module.taskrewardpar.consts.ConstValues

/**
 * 加载更多实体类
 */
class TaskLoadMoreItemBean: QuickMultipleEntity(){
    override val itemType: Int
        get() = ConstValues.TASK_MATTERS_LOAD_MORE_VIEW

    /**
     * Each new instance starts unexpanded.
     */
    var isExpand: Boolean = false
}
