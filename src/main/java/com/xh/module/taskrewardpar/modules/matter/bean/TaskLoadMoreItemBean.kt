package com.xh.module.taskrewardpar.modules.matter.bean

import com.xh.module.taskrewardpar.bean.QuickMultipleEntity

/**
 * 加载更多实体类
 */
class TaskLoadMoreItemBean: QuickMultipleEntity(){
    /**
     * Fixed view type 101 marks this entry as the load-more item.
     */
    override val itemType: Int
        get() = 101

    var isExpand: Boolean = false
}
