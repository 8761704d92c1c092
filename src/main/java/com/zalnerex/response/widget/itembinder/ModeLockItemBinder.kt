/*
 * Binds each ResponsePatternBean to an item_mode_lock row in a MultiType list. onCreateViewHolder
 * inflates the row into a BaseHolder, and onBindViewHolder fills tv_mode from the bean and passes
 * row clicks to the optional callback.
 */
package com.zalnerex.response.widget.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.pattern.bean.ResponsePatternBean
import com.zalnerex.response.util.onClick

class ModeLockItemBinder(val callback: CommonItemClickCallBack<ResponsePatternBean>? = null) :
    ItemViewBinder<ResponsePatternBean, BaseHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseHolder {
        AppMethodBeat.i(3871)
        val baseHolder = BaseHolder(inflater.inflate(R.layout.item_mode_lock, parent, false))
        AppMethodBeat.o(3871)
        return baseHolder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: ResponsePatternBean) {
        AppMethodBeat.i(3876)
        holder.itemView.findViewById<TextView>(R.id.tv_mode).text = item.modeName
        // isSelected lets the TextView's state-based drawables and colors mark the chosen mode.
        holder.itemView.findViewById<TextView>(R.id.tv_mode).isSelected = item.isSelect
        // The listener is replaced on every bind, and adapterPosition is read at click time, so it
        // gives the row's current position, or -1 if the row has left the adapter.
        holder.itemView.onClick {
            AppMethodBeat.i(3872)
            callback?.onItemClick(item, holder.adapterPosition, it)
            AppMethodBeat.o(3872)
        }
        AppMethodBeat.o(3876)
    }
}
