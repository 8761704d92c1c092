/*
 * Binds OptionBean items into the same option row layout as the all-select row, showing content
 * and reflecting isEnable and isSelect. Disabled rows are drawn unselected in a fixed colour.
 * Enabled rows take their selected flag from isSelect and a colour state list that resolves
 * against the view's state.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.OptionBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick

class PopOptionItemBinder(val callback: CommonItemClickCallBack<OptionBean>? = null) :
    ItemViewBinder<OptionBean, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val view = inflater.inflate(R.layout.item_pop_option_content, parent, false)

        return BaseHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: OptionBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = item.content
        if (!item.isEnable) {
            // A disabled row shows as unselected whatever isSelect holds, and isSelect itself is
            // left unchanged.
            holder.itemView.findViewById<TextView>(R.id.tv_content).isSelected = false
            holder.itemView.findViewById<TextView>(R.id.tv_content)
                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.color_30_000000))
        } else {
            // A recycled row may still carry the fixed disabled colour, so every enabled bind sets
            // the state list again; the colour then follows the selected flag set just above.
            holder.itemView.findViewById<TextView>(R.id.tv_content).isSelected = item.isSelect
            holder.itemView.findViewById<TextView>(R.id.tv_content)
                .setTextColor(
                    ContextCompat.getColorStateList(
                        holder.itemView.context,
                        R.color.select_option_text
                    )
                )

        }

        holder.itemView.onClick {
            // isSelect is flipped in place only when isEnable is true. The view is not refreshed here,
            // so the new state shows only after the row is bound again.
            if (!item.isEnable) return@onClick
            item.isSelect = !item.isSelect
            callback?.onItemClick(item, holder.adapterPosition, it)
        }

    }
}
