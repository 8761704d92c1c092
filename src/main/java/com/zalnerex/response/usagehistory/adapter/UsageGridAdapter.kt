/*
 * Fills a grid cell with a category name and its formatted duration. The name is tinted with a
 * color from colorList, picked by the item's position.
 */
package com.zalnerex.response.usagehistory.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.usagehistory.bean.UsageDetail
import com.zalnerex.response.usagehistory.util.UsageTimeUtil

class UsageGridAdapter(val list: MutableList<UsageDetail>?, val colorList: Array<Int>)
    : BaseQuickAdapter<UsageDetail, BaseViewHolder>(R.layout.adapter_usage_grid, list) {

    override fun convert(holder: BaseViewHolder, item: UsageDetail) {
        val vName: TextView = holder.getView(R.id.tv_name)
        val vTimeExpend: TextView = holder.getView(R.id.tv_time_expend)

        vName.text = item.categoryName
        // colorList holds color resource IDs and cycles by position. For example, with five
        // colors, position 7 uses index 2. The list must not be empty, or the modulo throws.
        vName.setTextColor(ContextCompat.getColor(context, colorList[getItemPosition(item) % colorList.size]))
        vTimeExpend.text = UsageTimeUtil.getDurationStr(item.value)
    }
}
