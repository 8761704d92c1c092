/*
 * Renders one join request for RelationApplyBean items in a multi-type list: an avatar picked from
 * the relation title, the requester name, a description naming the target, and either agree/refuse
 * buttons or a status label. onBindViewHolder hides all three controls first and then shows some
 * of them by status. Both buttons report to the same optional callback.
 */
package com.zalnerex.response.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.bean.SelectIdentityEntity
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.main.bean.RelationApplyBean
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

class RelationApplyItemBinder(val callback: CommonItemClickCallBack<RelationApplyBean>? = null) : ItemViewBinder<RelationApplyBean, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(8223)
        val itemView = inflater.inflate(R.layout.item_relation_apply, parent, false)
        val holder = BaseHolder(itemView)
        AppMethodBeat.o(8223)
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: RelationApplyBean) {
        AppMethodBeat.i(8244)
        // A null relationTitle is looked up as an empty string, so the image lookup never receives
        // null.
        holder.itemView.findViewById<ImageView>(R.id.iv_relation_head).setImageResource(SelectIdentityEntity.getHeaderResByIdentityName(item.relationTitle ?: ""))
        holder.itemView.findViewById<TextView>(R.id.tv_relation_name).text = item.sourceName
        holder.itemView.findViewById<TextView>(R.id.tv_relation_des).text = "申请加入${item.targetName}家联"
        // Hiding all three first is needed because holders are reused; without it, a row rebound
        // after a pending request would keep its buttons.
        holder.itemView.findViewById<TextView>(R.id.tv_agree).showView(false)
        holder.itemView.findViewById<TextView>(R.id.tv_refuse).showView(false)
        holder.itemView.findViewById<TextView>(R.id.tv_state).showView(false)
        // 0: pending, 1: agreed, 2: refused
        when (item.status) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_agree).showView(true)
                holder.itemView.findViewById<TextView>(R.id.tv_refuse).showView(true)
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_state).showView(true)
                holder.itemView.findViewById<TextView>(R.id.tv_state).text = "已同意"
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_state).showView(true)
                holder.itemView.findViewById<TextView>(R.id.tv_state).text = "已拒绝"
            }
        }

        // Agree and refuse pass the same item and position, so the callback must tell them apart
        // by the clicked view it receives. adapterPosition can be -1 once the row is gone.
        holder.itemView.findViewById<TextView>(R.id.tv_agree).onClick {
            AppMethodBeat.i(8213)
            callback?.onItemClick(item, holder.adapterPosition, it)
            AppMethodBeat.o(8213)
        }

        holder.itemView.findViewById<TextView>(R.id.tv_refuse).onClick {
            AppMethodBeat.i(8206)
            callback?.onItemClick(item, holder.adapterPosition, it)
            AppMethodBeat.o(8206)
        }
        AppMethodBeat.o(8244)
    }
}
