/*
 * Supplies the row shown for an empty search result. Any String item maps to the
 * layout_search_empty view, and binding ignores the item, so the row looks the same whatever
 * string is passed.
 */
package com.zalnerex.response.friend.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R

class SearchEmptyItemViewBinder :
        ItemViewBinder<String, SearchEmptyItemViewBinder.Holder>() {
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.layout_search_empty, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: String) {

    }
}
