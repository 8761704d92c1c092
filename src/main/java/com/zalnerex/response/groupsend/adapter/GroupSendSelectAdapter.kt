/*
 * Shows a three-level selection tree of schools, classes and students. Each level has its own node
 * provider, and BaseNodeAdapter uses getItemType to send each node to the provider whose type
 * value matches.
 */
package com.zalnerex.response.groupsend.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zalnerex.response.groupsend.adapter.provider.ClassNodeProvider
import com.zalnerex.response.groupsend.adapter.provider.SchoolNodeProvider
import com.zalnerex.response.groupsend.adapter.provider.StudentNodeProvider
import com.zalnerex.response.groupsend.bean.ClassNodeBean
import com.zalnerex.response.groupsend.bean.SchoolBean
import com.zalnerex.response.groupsend.bean.StuBean

class GroupSendSelectAdapter : BaseNodeAdapter() {
    companion object {
        /**
         * Event name that GroupSendSingleStuAdapter sends through ContextMessage each time a
         * student's selection is toggled.
         */
        val SELECT_COUNT_CHANGE = "SELECT_COUNT_CHANGE"
    }

    /**
     * School and class rows span the full width in a grid layout, while student rows take a single
     * cell.
     */
    init {
        addFullSpanNodeProvider(SchoolNodeProvider())
        addFullSpanNodeProvider(ClassNodeProvider())
        addNodeProvider(StudentNodeProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The values 0, 1 and 2 pick the school, class and student provider; any other node type
        // gets -1, which has no provider registered.
        return when (data[position]) {
            is SchoolBean -> {
                0
            }
            is ClassNodeBean -> {
                1
            }
            is StuBean -> {
                2
            }
            else -> {
                -1
            }
        }
    }
}
