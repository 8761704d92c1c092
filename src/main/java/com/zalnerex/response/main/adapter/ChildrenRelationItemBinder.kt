/*
 * Binds a relation record into a list row, showing the name, relation title and header image,
 * flagging admin entries and marking the row selected from the record's isSelect. Taps on the row
 * go to an optional shared item callback, which receives the item, the adapter position read at
 * tap time and the tapped view.
 */
package com.zalnerex.response.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.main.bean.ChildrenRelationBean
import com.zalnerex.response.util.showView

class ChildrenRelationItemBinder(val callback: CommonItemClickCallBack<ChildrenRelationBean>? = null) :
    ItemViewBinder<ChildrenRelationBean, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        return BaseHolder(
            inflater.inflate(
                R.layout.item_children_relation, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseHolder, item: ChildrenRelationBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_relation_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_relation_identity).text =
            item.relationTitle
        holder.itemView.findViewById<ImageView>(R.id.iv_parent_header)
            .setImageResource(item.headerRes ?: R.mipmap.custom)
        holder.itemView.setOnClickListener { view -> callback?.onItemClick(item, holder.adapterPosition,view) }
        // The admin tag is tied to associationType being equal to 2; any other value, null
        // included, passes false.
        holder.itemView.findViewById<TextView>(R.id.tv_relation_admin_tag).showView(item.associationType == 2)
        // Setting isSelected on ll_root lets any state-list drawables in the layout show the
        // selection.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_root).isSelected = item.isSelect
    }
}
