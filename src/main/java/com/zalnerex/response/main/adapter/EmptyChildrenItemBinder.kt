/*
 * Renders an empty-state row for EmptyChildrenInfoBean items in a multi-type RecyclerView list,
 * and passes taps on the whole row to an optional callback. onCreateViewHolder inflates the layout
 * into a plain BaseHolder. onBindViewHolder changes the margins and attaches the click listener on
 * every bind.
 */
package com.zalnerex.response.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.main.bean.EmptyChildrenInfoBean
import com.zalnerex.response.util.onClick

class EmptyChildrenItemBinder(val callback: CommonItemClickCallBack<EmptyChildrenInfoBean>? = null) : ItemViewBinder<EmptyChildrenInfoBean, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(8228)
        val itemView = inflater.inflate(R.layout.item_empty_children, parent, false)
        val holder = BaseHolder(itemView)
        AppMethodBeat.o(8228)
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: EmptyChildrenInfoBean) {
        AppMethodBeat.i(8234)
        // Negative margins let the empty item stretch past the list padding
        val layoutParams = holder.itemView.findViewById<ConstraintLayout>(R.id.root_view).layoutParams as RecyclerView.LayoutParams
        layoutParams.marginStart = -holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_13)
        layoutParams.marginEnd = -holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_13)
        // Assigning the params back, rather than only changing the object, makes the view request
        // a new layout with the new margins.
        holder.itemView.findViewById<ConstraintLayout>(R.id.root_view).layoutParams = layoutParams
        // The listener is replaced on each bind. adapterPosition is read at tap time, so it can be
        // -1 if the row has been removed. With no callback, a tap does nothing.
        holder.itemView.onClick {
            AppMethodBeat.i(8210)
            callback?.onItemClick(item, holder.adapterPosition, it)
            AppMethodBeat.o(8210)
        }
        AppMethodBeat.o(8234)
    }
}
