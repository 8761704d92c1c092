/*
 * Draws a top-level RootBean row with a label, an icon and a count badge, and reports taps to a
 * required callback. The holder finds its three views once when it is built. Each bind then only
 * writes item data into them and resets the background and click handler.
 */
package com.zalnerex.response.contact.itembinder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.launcher.common.util.convertToRippleDrawable
import com.zalnerex.response.R
import com.zalnerex.response.contact.bean.RootBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import com.zalnerex.response.widget.MsgCounter

/**
 * 功能：
 *      首层item
 */
class RootViewBinder(val callback: CommonItemClickCallBack<RootBean>) :
    ItemViewBinder<RootBean, RootViewBinder.RootViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RootViewHolder {
        return RootViewHolder(inflater.inflate(R.layout.item_contact_root, parent, false))
    }

    override fun onBindViewHolder(holder: RootViewHolder, item: RootBean) {
        // The background is set to white on every bind before convertToRippleDrawable is applied
        // to the row.
        holder.itemView.setBackgroundColor(Color.WHITE)
        holder.tvContactName.text = item.content
        holder.ivIcon.setImageResource(item.icon)
        // The visibility test and the text are set apart. A count of 0 passes false to showView,
        // yet the text is still set to "0".
        holder.tvApplyFriendCount.showView(item.count > 0)
        holder.tvApplyFriendCount.text = item.count.toString()
        holder.itemView.convertToRippleDrawable()
        // The callback gets the item, the holder's adapterPosition at tap time and the lambda's
        // argument.
        holder.itemView.onClick {
            callback.onItemClick(item, holder.adapterPosition, it)
        }
    }


    /**
     * Lookups happen once per holder rather than on every bind.
     */
    class RootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContactName = itemView.findViewById<AppCompatTextView>(R.id.tv_contact_name)
        val ivIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)
        val tvApplyFriendCount = itemView.findViewById<MsgCounter>(R.id.tv_apply_friend_count)
    }
}
