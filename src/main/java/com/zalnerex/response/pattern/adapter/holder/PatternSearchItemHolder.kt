/*
 * Binds AppInfoBean items in a MultiType list to the same search row layout used for market apps,
 * showing icon, name and an add button whose look depends on whether the app is already added.
 * Both branches of the added check set the button's text, background and text color, so a recycled
 * row always shows the current item's state. Taps on the button go to the optional callback with
 * the item, its current adapter position and the row view.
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
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.pattern.bean.AppInfoBean

class PatternSearchItemHolder(val callback: CommonItemClickCallBack<AppInfoBean>? = null) : ItemViewBinder<AppInfoBean, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val root = inflater.inflate(R.layout.pattern_search_item, parent, false)
        return BaseHolder(root)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: AppInfoBean) {
        Glide.with(holder.itemView.context)
                .load(item.icon)
                .placeholder(R.drawable.head_xqq_default)
                .error(R.drawable.head_xqq_default)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name

        // Added items get a plain gray label with no background; others get the green label on the
        // f5f5f5 shape, matching PatternSearchAppMarketItemHolder.
        if (item.added) {
            holder.itemView.findViewById<TextView>(R.id.tv_add).text = "已添加"
            // Clearing the background is needed because a recycled row may still carry the shape
            // set by the else branch for an earlier item.
            holder.itemView.findViewById<TextView>(R.id.tv_add).setBackgroundDrawable(null)
            holder.itemView.findViewById<TextView>(R.id.tv_add).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_66000000))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_add).text = "添加"
            holder.itemView.findViewById<TextView>(R.id.tv_add).setBackgroundResource(R.drawable.shape_rectangle_6_f5f5f5)
            holder.itemView.findViewById<TextView>(R.id.tv_add).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_07B343))
        }

        // The listener is set for added items too, so the callback also receives taps on items
        // whose added flag is true.
        holder.itemView.findViewById<TextView>(R.id.tv_add).setOnClickListener {
            callback?.onItemClick(item, holder.absoluteAdapterPosition, holder.itemView)
        }
    }
}
