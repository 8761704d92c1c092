/*
 * Binds a plain String as a section title row: the holder looks up tv_title once when the row is
 * inflated, and each bind only writes the string into it.
 */
package com.zalnerex.response.purchase.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R

/**
 * 可订阅title itembinder
 */
class SubscribableTitleItemBinder :
    ItemViewBinder<String, SubscribableTitleItemBinder.TitleHolder>() {
    /**
     * The string is shown as given, with no formatting.
     */
    override fun onBindViewHolder(holder: TitleHolder, item: String) {
        holder.tvTitle.text = item
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = TitleHolder(inflater.inflate(R.layout.item_subscribable_title, parent, false))

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle =itemView.findViewById<TextView>(R.id.tv_title)
    }
}
