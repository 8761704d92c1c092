/*
 * Shows one search result row with just the app name and makes the whole row clickable, reporting
 * the item, its position and the view to the required callback.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.SearchAppBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import kotlinx.android.synthetic.main.item_search_app_pre.view.*

class SearchAppItemBinder(val callback: CommonItemClickCallBack<SearchAppBean>) :
    ItemViewBinder<SearchAppBean, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val view = inflater.inflate(R.layout.item_search_app_pre, parent, false)
        return BaseHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: SearchAppBean) {
        holder.itemView.tv_app_name.text = item.appName
        // absoluteAdapterPosition is read when the click happens, not at bind time, so the
        // reported position reflects inserts or removals made after this row was bound.
        holder.itemView.setOnClickListener {
            callback.onItemClick(item, holder.absoluteAdapterPosition, it)
        }
    }
}
