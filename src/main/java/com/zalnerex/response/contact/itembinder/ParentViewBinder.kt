/*
 * Shows a ParenBean row in a multi-type list by putting its content into tv_contact_name. The row
 * takes no action on tap.
 */
package com.zalnerex.response.contact.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.contact.bean.ParenBean

class ParentViewBinder : ItemViewBinder<ParenBean, ParentViewBinder.ParentViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ParentViewHolder {
        return ParentViewHolder(inflater.inflate(R.layout.item_contact_parent, parent, false))
    }

    override fun onBindViewHolder(holder: ParentViewHolder, item: ParenBean) {
        // The view is looked up again on every bind, since the holder keeps no references.
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_contact_name).text = item.content
        holder.itemView.setOnClickListener {
        }
    }

    class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
