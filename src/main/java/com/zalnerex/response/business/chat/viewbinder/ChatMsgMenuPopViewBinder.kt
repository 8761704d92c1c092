/*
 * Binds each popup menu entry to its icon and title and passes row clicks, together with the
 * MenuItem, to an optional listener.
 */
package com.zalnerex.response.business.chat.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.zalnerex.response.R
import com.zalnerex.response.business.chat.entity.MenuItem
import com.zalnerex.response.business.chat.widget.MenuPopupView

/**
 * @description: 气泡菜单的ItemViewBinder
 */
class ChatMsgMenuPopViewBinder(val listener: MenuPopupView.ItemClickListener? = null) :
    ItemViewDelegate<MenuItem, ChatMsgMenuPopViewBinder.ViewHolder>() {


    /**
     * The icon and title views are found again on each bind because the holder keeps no references
     * to them.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MenuItem) {
        (holder.itemView.findViewById(R.id.iv_menu) as ImageView).setImageResource(item.drawableRes)
        (holder.itemView.findViewById(R.id.tv_menu_name) as TextView).setText(item.title)

        // The click listener is set again on each bind, so a reused row reports its current item;
        // a null listener makes clicks do nothing.
        holder.itemView.setOnClickListener {
            listener?.onClick(it, item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_msg_popup_menu, parent, false))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
