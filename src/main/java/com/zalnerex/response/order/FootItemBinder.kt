/*
 * Renders a String footer row in a MultiType list. onCreateViewHolder inflates the footer layout,
 * and onBindViewHolder writes the string into the footer text view and makes a tap on the whole
 * row call the shared callback.
 */
package com.zalnerex.response.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick

class FootItemBinder(val commonItemClickCallBack: CommonItemClickCallBack<String>?) :
    ItemViewBinder<String, FootItemBinder.FootHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FootHolder {
        AppMethodBeat.i(4637)
        // Inflate the layout, initialize the View and return the FootHolder
        val root = inflater.inflate(R.layout.item_foot, parent, false)
        AppMethodBeat.o(4637)
        return FootHolder(root)
    }

    override fun onBindViewHolder(holder: FootHolder, item: String) {
        AppMethodBeat.i(4640)
        // The listener is set again on every bind, and bindingAdapterPosition is read only when
        // the row is tapped, so the callback gets the row's position at tap time rather than at
        // bind time.
        holder.itemView.onClick {
            AppMethodBeat.i(4677)

            commonItemClickCallBack?.onItemClick("", holder.bindingAdapterPosition, holder.itemView)
            AppMethodBeat.o(4677)
        }
        holder.tvFoot?.text=item
        AppMethodBeat.o(4640)
    }

    class FootHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable, so if the layout has no tv_foot the bind step skips setting the text instead
         * of crashing.
         */
        val tvFoot:TextView? =itemView.findViewById(R.id.tv_foot)
    }
}
