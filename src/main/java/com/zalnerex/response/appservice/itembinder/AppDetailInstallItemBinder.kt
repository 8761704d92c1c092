/*
 * Shows the install button of an app detail page. It picks the button's label and enabled state
 * from the item's numeric status, and reports taps to an optional callback with the item and its
 * adapter position.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppDetailInstallBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick

class AppDetailInstallItemBinder(val callBack: CommonItemClickCallBack<AppDetailInstallBean>? = null) :
    ItemViewBinder<AppDetailInstallBean, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        return BaseHolder(inflater.inflate(R.layout.item_app_detail_install, parent, false))
    }

    override fun onBindViewHolder(holder: BaseHolder, item: AppDetailInstallBean) {
        // Statuses 0 and 4 both enable the button and give it the same label, while 1, 2 and 3
        // each disable it with a label of their own. A value outside 0 to 4 matches no branch, so
        // the view keeps the text and enabled state left by its previous bind.
        when (item.status) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).isEnabled =
                    true
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).text = "安装"
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).isEnabled =
                    false
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).text = "待安装"
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).isEnabled =
                    false
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).text = "已安装"
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).isEnabled =
                    false
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).text = "待卸载"
            }
            4 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).isEnabled =
                    true
                holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).text = "安装"
            }
        }
        // The listener is replaced on every bind so its closure holds the current item. The
        // position is read when the tap happens, and with no callback set the tap does nothing.
        holder.itemView.findViewById<TextView>(R.id.tv_app_detail_install).onClick {
            callBack?.onItemClick(
                item,
                holder.adapterPosition,
                it
            )
        }
    }
}
