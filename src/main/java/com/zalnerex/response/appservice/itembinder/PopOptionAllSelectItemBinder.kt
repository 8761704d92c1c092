/*
 * Binds OptionTitleBean items to a selectable text row whose selected state mirrors isAllSelect. A
 * tap flips isAllSelect on the bean itself and updates the row's selected state at once. It then
 * passes that same bean to the optional callback, so the receiver already sees the new value.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.OptionTitleBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick

class PopOptionAllSelectItemBinder(val callback: CommonItemClickCallBack<OptionTitleBean>? = null) :
    ItemViewBinder<OptionTitleBean, BaseHolder>() {
    
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val view = inflater.inflate(R.layout.item_pop_option_content, parent, false)
        return BaseHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: OptionTitleBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = item.title

        holder.itemView.findViewById<TextView>(R.id.tv_content).isSelected = item.isAllSelect
        holder.itemView.onClick {
            item.isAllSelect = !item.isAllSelect
            holder.itemView.findViewById<TextView>(R.id.tv_content).isSelected = item.isAllSelect
            callback?.onItemClick(item, holder.adapterPosition, it)

        }
    }


}
