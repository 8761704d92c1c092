/*
 * Binds a plain String item as the heading text of an option title row; the string is the whole
 * model, and no click handling is attached.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R

class PopTitleItemBinder : ItemViewBinder<String, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val view = inflater.inflate(R.layout.item_pop_option_title, parent, false)

        return BaseHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_option_title).text = item
    }
}
