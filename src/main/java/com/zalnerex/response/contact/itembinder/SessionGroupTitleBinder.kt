/*
 * Renders a collapsible group header row: the bean's content becomes the title, and its isExpand
 * flag picks the arrow icon and whether the divider shows. A tap flips isExpand on the bean, then
 * passes the bean, its adapter position and the row view to the optional callback.
 */
package com.zalnerex.response.contact.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.contact.bean.SessionGroupTitleBean
import com.zalnerex.response.dialog.CommonItemClickCallBack

class SessionGroupTitleBinder(val callback: CommonItemClickCallBack<SessionGroupTitleBean>? = null) : ItemViewBinder<SessionGroupTitleBean,
        SessionGroupTitleBinder.ClassViewHolder>() {

    class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ClassViewHolder {
        val itemView = inflater.inflate(R.layout.item_contact_session_group_title, parent, false);
        return ClassViewHolder(itemView);
    }

    override fun onBindViewHolder(holder: ClassViewHolder, item: SessionGroupTitleBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.content
        // Expanded rows get icon_arrow_down and collapsed rows get icon_arrow_up.
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, if (item.isExpand) R.mipmap.icon_arrow_down else R.mipmap.icon_arrow_up))
        holder.itemView.findViewById<TextView>(R.id.tv_split).visibility = if (item.isExpand) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // The flag flips before the callback runs, so the callback sees the new state. Nothing
            // here rebinds the row, so the icon and divider change only when the row is bound
            // again.
            item.isExpand = !item.isExpand
            callback?.onItemClick(item, holder.bindingAdapterPosition, holder.itemView)
        }
    }
}
