/*
 * Draws the school header row, type 0, with the SchoolBean's content in tv_school. It registers no
 * click ids and has no click handlers, so it only displays.
 */
package com.zalnerex.response.groupsend.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.groupsend.bean.SchoolBean

class SchoolNodeProvider: BaseNodeProvider() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_contact_school

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val bean:SchoolBean = item as SchoolBean
        helper.setText(R.id.tv_school, bean.content)
    }


}
