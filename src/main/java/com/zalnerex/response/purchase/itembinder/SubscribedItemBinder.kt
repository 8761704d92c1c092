/*
 * Renders one subscribed app: SubscribedHolder caches the views once, and each bind fills name,
 * description, logo and validity text, then picks which of two action labels to show. Taps on
 * either label go to the same optional callback with the item, the row's current position and the
 * tapped view.
 */
package com.zalnerex.response.purchase.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.purchase.bean.PublishAppInfo
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

/**
 * 已订阅 itembinder
 */
class SubscribedItemBinder(val callback: CommonItemClickCallBack<PublishAppInfo>?) :
    ItemViewBinder<PublishAppInfo, SubscribedItemBinder.SubscribedHolder>() {

    override fun onBindViewHolder(
        holder: SubscribedHolder,
        item: PublishAppInfo
    ) {
        holder.tvAppName.text = item.name
        holder.tvAppDec.text = item.description
        Glide.with(holder.itemView.context).load(item.logoImage).into(holder.ivAppIcon)
        // totalBevoerDue decides the action: when true only the renew label shows, when false only
        // the order-subscribed label, so exactly one is visible.
        holder.tvRenew.showView(item.totalBevoerDue)
        holder.tvOrderSubed.showView(!item.totalBevoerDue)
        // Both labels report the same item; the callback tells them apart by the view passed in.
        holder.tvRenew.onClick {
            callback?.onItemClick(item,holder.bindingAdapterPosition,it)
        }
        holder.tvOrderSubed.onClick {
            callback?.onItemClick(item,holder.bindingAdapterPosition,it)
        }
        // The spannable is assigned as is, so any styling it carries shows in the term label.
        holder.tvTerm.text = item.termOfValiditySpannable
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = SubscribedHolder(inflater.inflate(R.layout.item_subscribed, parent, false))

    class SubscribedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val DP_6 = itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_6)
        val tvAppName = itemView.findViewById<TextView>(R.id.tv_app_name)
        val tvAppDec = itemView.findViewById<TextView>(R.id.tv_app_dec)
        val ivAppIcon = itemView.findViewById<ImageView>(R.id.iv_app_icon)
        val tvTerm = itemView.findViewById<TextView>(R.id.tv_term)
        val tvRenew = itemView.findViewById<TextView>(R.id.tv_renew)
        val tvOrderSubed = itemView.findViewById<TextView>(R.id.tv_order_subed)
    }
}
