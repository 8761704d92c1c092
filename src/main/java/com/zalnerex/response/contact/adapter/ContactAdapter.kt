/*
 * Picks the view type for each contact list row: a StudentBean whose isShow is false is drawn with
 * the type found for HiddenViewBinder.HiddenViewHolder, and every other row keeps the
 * MultiTypeAdapter default type.
 */
package com.zalnerex.response.contact.adapter

import com.drakeet.multitype.MultiTypeAdapter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.contact.bean.StudentBean
import com.zalnerex.response.contact.itembinder.HiddenViewBinder

/**
 * 通讯录适配器
 */
class ContactAdapter : MultiTypeAdapter() {
    override fun getItemViewType(position: Int): Int {
        AppMethodBeat.i(9773);
        if (items[position] is StudentBean) {
            // The hidden type is looked up by class among the adapter's registered types.
            val itemViewType = if ((items[position] as StudentBean).isShow) {
                //显示默认的内容布局
                super.getItemViewType(position)
            } else {
                //显示隐藏的布局
                types.firstIndexOf(HiddenViewBinder.HiddenViewHolder::class.java)
            }
            // Each return path calls AppMethodBeat.o, which pairs with the i call at entry for
            // Matrix method tracing.
            AppMethodBeat.o(9773);
            return itemViewType
        }
        val itemViewType = super.getItemViewType(position)
        AppMethodBeat.o(9773);
        return itemViewType
    }
}
