/*
 * Binds a section heading of the app detail list by copying the item's title into the row's text
 * view, looking that view up again on every bind.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppDetailTitleBean

class AppDetailTitleItemBinder : ItemViewBinder<AppDetailTitleBean, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        return BaseHolder(inflater.inflate(R.layout.item_app_detail_title, parent, false))
    }

    override fun onBindViewHolder(holder: BaseHolder, item: AppDetailTitleBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_app_detail_title).text = item.title
    }
}
