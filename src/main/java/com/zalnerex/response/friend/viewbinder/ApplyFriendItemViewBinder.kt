/*
 * Binds friend-request entries into RecyclerView rows for a MultiType adapter. onCreateViewHolder
 * inflates a row once per holder, and onBindViewHolder refills the avatar, name, reason and action
 * button for each item it is given. The button's enabled state and label come from the request
 * status. Clicks anywhere on the row go to the callback passed in at construction.
 */
package com.zalnerex.response.friend.viewbinder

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
import com.zalnerex.response.friend.bean.FriendApplyInfoBean
import com.zalnerex.response.util.onClick

class ApplyFriendItemViewBinder(val callBack: CommonItemClickCallBack<FriendApplyInfoBean>) :
        ItemViewBinder<FriendApplyInfoBean, ApplyFriendItemViewBinder.Holder>() {
    /**
     * Looks up the four child views once, so each rebind of this holder reuses them.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHeader: ImageView
        val tvName: TextView
        val tvReason: TextView
        val tvAgree: TextView

        init {
            ivHeader = itemView.findViewById(R.id.iv_header)
            tvName = itemView.findViewById(R.id.tv_name)
            tvReason = itemView.findViewById(R.id.tv_reason)
            tvAgree = itemView.findViewById(R.id.tv_agree)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_apply_friend, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: FriendApplyInfoBean) {
        if (item.avatar.isNullOrEmpty()) {
            // Clearing first cancels any earlier Glide load still pending on a recycled row, so it
            // cannot later replace the default image.
            Glide.clear(holder.ivHeader)
            holder.ivHeader.setImageResource(R.mipmap.head_default)
        } else {
            Glide.with(holder.itemView.context).load(item.avatar).into(holder.ivHeader)
        }
        holder.tvName.text = item.sourceName
        holder.tvReason.text = item.reason
        // The button starts disabled so that only status 0 ends up clickable. A status outside 0
        // to 3 keeps it disabled and leaves whatever label the recycled row last showed.
        holder.tvAgree.isEnabled = false
        when (item.status) {
            0 -> {
                holder.tvAgree.isEnabled = true
                holder.tvAgree.text = "同意"
            }
            1 -> {
                holder.tvAgree.text = "已添加"
            }
            2 -> {
                holder.tvAgree.text = "已忽略"
            }
            3 -> {
                holder.tvAgree.text = "已过期"
            }
        }
        holder.itemView.onClick {
            callBack.onItemClick(item, holder.adapterPosition, it)
        }
    }

}
