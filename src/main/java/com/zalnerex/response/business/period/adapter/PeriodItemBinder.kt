/*
 * Binds each product version to a row of a list: it inflates the row layout, picks a background
 * drawable by version code, marks activated versions as selected with a check mark, and passes row
 * clicks to the given callback. The companion map is also exposed through getMap.
 */
package com.zalnerex.response.business.period.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.business.period.bean.ProductVersionBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

/**
 * 描述：学段适配器
 */
class PeriodItemBinder(val callback: CommonItemClickCallBack<ProductVersionBean>) :
    ItemViewBinder<ProductVersionBean, BaseHolder>() {
    companion object {
        /**
         * Codes missing from this map get no background; for example "primary_version" maps to
         * selector_primary_bg.
         */
        private val mapping = mapOf<String, Int>(
            "primary_version" to R.drawable.selector_primary_bg,
            "middle_version" to R.drawable.selector_middle_bg,
        )

        fun getMap() = mapping
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(400)
        val view = inflater.inflate(R.layout.item_choice_period, parent, false)
        var holder = BaseHolder(view)
        AppMethodBeat.o(400)
        return holder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: ProductVersionBean) {
        AppMethodBeat.i(414)
        // A null code or an unknown code gives null here. The drawable is then cleared so a reused
        // row does not keep the image of an earlier item.
        var bg = mapping[item.versionCode]
        if (bg == null) holder.itemView.findViewById<ImageView>(R.id.iv_model_bg)
            .setImageDrawable(null) else holder.itemView.findViewById<ImageView>(R.id.iv_model_bg)
            .setImageResource(bg)

        // 已激活的版本显示选中背景和勾选标记
        holder.itemView.findViewById<ImageView>(R.id.iv_model_bg).isSelected =
            (item.activationStatus ?: 0) >= 1
        // A null status counts as 0, so only a status of 1 or more shows the check.
        holder.itemView.findViewById<ImageView>(R.id.iv_check)
            .showView((item.activationStatus ?: 0) >= 1)

        // The listener is set again on every bind so the click reports this item. The position is
        // read when the click happens, not at bind time.
        holder.itemView.onClick {
            callback.onItemClick(item, holder.absoluteAdapterPosition, it)
        }

        AppMethodBeat.o(414)
    }


}
