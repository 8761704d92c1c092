package com.zalnerex.response.groupsend.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 班级
 * @param name 名字
 * @param stuList 学生列表
 * @param stuCount 班级学生总数
 * @param grade 年级
 */
class ClassNodeBean(
    var name : String = "",
    var stuList: ArrayList<StuBean> = arrayListOf(),
    var stuCount: Int=0,
    var grade : String="",

): BaseExpandNode() {
    var isSelect: Boolean = false

    init {
        // Classes start collapsed.
        isExpanded = false
    }
    /**
     * The children are stuList itself, cast rather than copied, so any change to stuList changes
     * the node's children.
     */
    override val childNode: MutableList<BaseNode>
        get() = stuList as MutableList<BaseNode>

}
