/*
 * Draws one class row in a multi-type list and turns taps into expand/collapse toggles.
 * onBindViewHolder fills the row from the ClassBean and picks the arrow and divider from isExpand.
 * A tap flips isExpand on that same bean, then hands it to the optional callback. The views change
 * only when the row is bound again.
 */
package com.zalnerex.response.contact.itembinder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.contact.bean.ClassBean
import com.zalnerex.response.dialog.CommonItemClickCallBack

/**
 * 功能：班级item
 */
class ClassViewBinder(val callback: CommonItemClickCallBack<ClassBean>? = null) :
    ItemViewBinder<ClassBean, ClassViewBinder.ClassViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ClassViewHolder {
        return ClassViewHolder(inflater.inflate(R.layout.item_contact_class, parent, false))
    }

    override fun onBindViewHolder(holder: ClassViewHolder, item: ClassBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text =
            item.name
        // A stuCount of 30 shows as "30人".
        holder.itemView.findViewById<TextView>(R.id.tv_count).text =
            "${item.stuCount}人"
        holder.itemView.findViewById<TextView>(R.id.tv_grade).text =
            "${item.grade}级"
        // INVISIBLE keeps the label's space. A null or empty grade still sets the text to "null级"
        // or "级", which this line then hides.
        holder.itemView.findViewById<TextView>(R.id.tv_grade).visibility =
            if (TextUtils.isEmpty(item.grade)) View.INVISIBLE else View.VISIBLE
        // Expanded rows get icon_arrow_down and no tv_split. Collapsed rows get icon_arrow_up with
        // tv_split shown.
        holder.itemView.findViewById<ImageView>(R.id.iv_icon)
            .setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context, if (item.isExpand) R.mipmap.icon_arrow_down else R.mipmap.icon_arrow_up
                )
            )
        holder.itemView.findViewById<TextView>(R.id.tv_split).visibility =
            if (item.isExpand) View.GONE else View.VISIBLE

        holder.itemView.setOnClickListener {
            // The flag flips before the callback runs, so the callback sees the new state. It
            // flips even when callback is null.
            item.isExpand = !item.isExpand
            callback?.onItemClick(item, holder.bindingAdapterPosition, holder.itemView)
        }
    }


    class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
