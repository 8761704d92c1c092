/*
 * Binds user search results into RecyclerView rows for a MultiType adapter, with the same holder
 * and bind pattern as the friend-request binder. Each bind loads the avatar or a default image and
 * shows the name or the mobile number. It sets the add button from whether the user is already a
 * friend. Clicks anywhere on the row go to the callback given at construction.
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
import com.zalnerex.response.friend.bean.SearchFriendBean
import com.zalnerex.response.util.onClick

class SearchFriendItemViewBinder(val callBack: CommonItemClickCallBack<SearchFriendBean>) :
        ItemViewBinder<SearchFriendBean, SearchFriendItemViewBinder.Holder>() {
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
        val view = inflater.inflate(R.layout.item_search_friend, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: SearchFriendBean) {
        if (item.avatar.isNullOrEmpty()) {
            // Clearing cancels any pending load into the recycled view, so it cannot overwrite the
            // default image.
            Glide.clear(holder.ivHeader)
            holder.ivHeader.setImageResource(R.mipmap.head_default)
        } else {
            Glide.with(holder.itemView.context).load(item.avatar).into(holder.ivHeader)
        }
        // Fall back to the mobile number when no name is set
        if (item.name.isNullOrEmpty()) {
            holder.tvName.text = item.mobile
        } else {
            holder.tvName.text = item.name
        }
        // The second line always shows the mobile number, so a user without a name shows it twice.
        holder.tvReason.text = item.mobile
        // Existing friends get a disabled button labelled as added, and everyone else gets an
        // enabled add button.
        if (item.isFriend) {
            holder.tvAgree.isEnabled = false
            holder.tvAgree.text = "已添加"
        } else {
            holder.tvAgree.isEnabled = true
            holder.tvAgree.text = "添加"
        }
        // The callback receives the item, the adapter position read when the click happens rather
        // than at bind time, and the listener's argument.
        holder.itemView.onClick {
            callBack.onItemClick(item, holder.adapterPosition, it)
        }
    }

}
