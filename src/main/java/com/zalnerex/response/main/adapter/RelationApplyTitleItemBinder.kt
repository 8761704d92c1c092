/*
 * Binds String items to the title layout of the join-request list, with one inflation per holder.
 */
package com.zalnerex.response.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder

class RelationApplyTitleItemBinder : ItemViewBinder<String, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(8209)
        val itemView = inflater.inflate(R.layout.item_relation_apply_title, parent, false)
        val holder = BaseHolder(itemView)
        AppMethodBeat.o(8209)
        return holder
    }

    /**
     * The bound string is ignored, so every title row shows only what the layout itself holds.
     */
    override fun onBindViewHolder(holder: BaseHolder, item: String) {
        AppMethodBeat.i(8214)
        AppMethodBeat.o(8214)
    }
}
