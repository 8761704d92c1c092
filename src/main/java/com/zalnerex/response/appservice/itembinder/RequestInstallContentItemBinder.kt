/*
 * Binds one install request row in a MultiType list. It shows the app icon via Glide, the app
 * name, the requester line and a status area chosen by the numeric status. Status 1 shows agree
 * and refuse buttons that report to the optional callback, while 2 to 4 show a single text label.
 * It also reads the adapter's shared item list so that the divider is hidden before a String
 * heading entry.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.item_request_install_content.view.*

class RequestInstallContentItemBinder(val callback: CommonItemClickCallBack<PadInstallRequestBean>? = null) : ItemViewBinder<PadInstallRequestBean, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val view = inflater.inflate(R.layout.item_request_install_content, parent, false)
        return BaseHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, item: PadInstallRequestBean) {
        // The same drawable is used while loading and on failure, so a missing or bad icon URL
        // still gives a filled slot.
        Glide.with(holder.itemView.context)
            .load(item.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(holder.itemView.iv_app_icon)

        holder.itemView.tv_app_name.text = item.appName
        // The requester line is the student name followed by a fixed "applied to install" suffix.
        holder.itemView.tv_request_des.text = item.studentName + "申请安装"
        //状态
        holder.itemView.tv_agree.showView(show = false)
        holder.itemView.tv_refuse.showView(show = false)
        holder.itemView.tv_none.showView(show = false)
        when (item.status) {
            1 -> {
                holder.itemView.tv_agree.showView(show = true)
                holder.itemView.tv_refuse.showView(show = true)
            }
            2 -> {
                holder.itemView.tv_none.showView(show = true)
                holder.itemView.tv_none.text = "已同意"
            }
            3 -> {
                holder.itemView.tv_none.showView(show = true)
                holder.itemView.tv_none.text = "已拒绝"
            }
            4 -> {
                holder.itemView.tv_none.showView(show = true)
                holder.itemView.tv_none.text = "已过期"
            }
        }
        // The position is captured once at bind time and reused by both buttons. The two calls
        // differ only in the clicked view passed as it.
        val position = holder.adapterPosition
        holder.itemView.tv_agree.onClick {
            callback?.onItemClick(item, position, it)
        }
        holder.itemView.tv_refuse.onClick {
            callback?.onItemClick(item, position, it)
        }
        //分割线
        when (position) {
            // The last row never shows a divider. Otherwise the divider is hidden when the next
            // entry is a String heading, for example a request at 3 followed by a heading at 4.
            adapterItems.size - 1 -> holder.itemView.view_line.showView(show = false)
            else -> {
                val nextItem = adapterItems[position + 1]
                if (nextItem is String) {
                    holder.itemView.view_line.showView(show = false)
                } else {
                    holder.itemView.view_line.showView(show = true)
                }
            }
        }
    }
}
