/*
 * Renders a section header row in a MultiType list. It writes the title, shows or hides the two
 * "more" controls according to the item's isMore flag, and passes a tap on either control to the
 * optional callback along with the item and its position. TitleViewHolder looks up its three views
 * once, when the row is created, so each bind only assigns values.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.AppStoreTitleBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

class AppCategoryTitleItemBinder(val callback: CommonItemClickCallBack<AppStoreTitleBean>? = null) :
    ItemViewBinder<AppStoreTitleBean, AppCategoryTitleItemBinder.TitleViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(inflater.inflate(R.layout.item_app_category_title, parent, false))
    }

    override fun onBindViewHolder(holder: TitleViewHolder, item: AppStoreTitleBean) {
        holder.tvTitle.text = item.title
        holder.tvMore.showView(item.isMore)
        holder.ivMore.showView(item.isMore)
        // Listeners are reassigned on every bind, so a recycled row reports the item it now holds.
        // The position is read when the tap happens, not when the row is bound, and a null
        // callback makes the tap do nothing.
        holder.tvMore.onClick {
            callback?.onItemClick(
                item,
                holder.absoluteAdapterPosition,
                it
            )
        }
        holder.ivMore.onClick {
            callback?.onItemClick(
                item,
                holder.absoluteAdapterPosition,
                it
            )
        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(com.yzy.http.R.id.tv_title)
        val tvMore: TextView = itemView.findViewById(R.id.tv_more)
        val ivMore: ImageView = itemView.findViewById(R.id.iv_more)
    }
}
