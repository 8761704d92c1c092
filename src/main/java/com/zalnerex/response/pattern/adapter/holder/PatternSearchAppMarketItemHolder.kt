/*
 * Binds DistributeApp items in a MultiType list to a row with icon, name and an action button, and
 * forwards button taps to an optional callback. onCreateViewHolder only inflates the search row
 * layout, and onBindViewHolder fills every shown view on each bind, so recycled rows never keep an
 * earlier item's data. The button label depends on the item's installation status, while its
 * background and text color are the same for every item.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack

/**
 * With a null callback the button still takes taps but nothing happens.
 */
class PatternSearchAppMarketItemHolder(val callback: CommonItemClickCallBack<DistributeApp>? = null) : ItemViewBinder<DistributeApp, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val root = inflater.inflate(R.layout.pattern_search_item, parent, false)
        return BaseHolder(root)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: DistributeApp) {
        Glide.with(holder.itemView.context)
                .load(item.icon)
                .placeholder(R.drawable.head_xqq_default)
                .error(R.drawable.head_xqq_default)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.appName

        //安装状态
        with(holder.itemView.findViewById<TextView>(R.id.tv_add)) {
            // Statuses 0, 4 and 5 get the install-and-add label; any other value, for example 1,
            // gets the plain add label.
            this.text = when (item.installationStatus) {
                0, 4, 5 -> {
                    "安装并添加"
                }
                else -> {
                    "添加"
                }
            }
        }
        // Background and color are set on each bind so a recycled row never keeps styling from
        // another use of the same layout.
        holder.itemView.findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.shape_rectangle_6_f5f5f5)
        holder.itemView.findViewById<TextView>(R.id.tv_add).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_07B343))
        holder.itemView.findViewById<TextView>(R.id.tv_add).setOnClickListener {
            // absoluteAdapterPosition is read when the tap happens, not at bind time, so it
            // matches the row's current position; it is RecyclerView.NO_POSITION if the row has
            // left the adapter.
            callback?.onItemClick(item, holder.absoluteAdapterPosition, holder.itemView)
        }
    }
}
