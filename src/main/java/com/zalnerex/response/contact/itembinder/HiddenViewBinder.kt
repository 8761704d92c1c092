/*
 * Fills a list slot with the item_contact_hidden layout for an item of any type, and binds no data
 * to it.
 */
package com.zalnerex.response.contact.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R

/**
 * 隐藏item
 */
class HiddenViewBinder : ItemViewBinder<Any, HiddenViewBinder.HiddenViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HiddenViewHolder {
        return HiddenViewHolder(inflater.inflate(R.layout.item_contact_hidden, parent, false))
    }

    /**
     * Nothing is read from item, so every row of this type looks the same.
     */
    override fun onBindViewHolder(holder: HiddenViewHolder, item: Any) {
    }


    class HiddenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
