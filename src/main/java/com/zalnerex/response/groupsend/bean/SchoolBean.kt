/*
 * A school header leaf node whose content is the shown name, with no children.
 */
package com.zalnerex.response.groupsend.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 学校
 * @param content 名字
 */
class SchoolBean(var content:String):BaseNode(){

    override val childNode: MutableList<BaseNode>?
        get() = null

}
