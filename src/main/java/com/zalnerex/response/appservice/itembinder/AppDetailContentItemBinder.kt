/*
 * Binds one plain text paragraph of the app detail list into a row and sets its separator line
 * according to whether the item is the last one.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppDetailTextBean
import com.zalnerex.response.util.showView

class AppDetailContentItemBinder :
    ItemViewBinder<AppDetailTextBean, BaseHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseHolder {
        return BaseHolder(
            inflater.inflate(
                R.layout.item_app_detail_content,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseHolder,
        item: AppDetailTextBean
    ) {
        holder.itemView.findViewById<TextView>(R.id.tv_app_detail_content).text =
            item.content
        // The separator gets !isLast, so the final paragraph passes false and every earlier
        // paragraph passes true.
        holder.itemView.findViewById<View>(R.id.view_line).showView(!item.isLast)
    }

}
