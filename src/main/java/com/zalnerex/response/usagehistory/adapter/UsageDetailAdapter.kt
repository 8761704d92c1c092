/*
 * Binds each AppUseTimeToDayBean row: a label from des, a duration text and a bar scaled by the
 * entry's share of item.max. Duration is in seconds. The bar is sized in a posted callback because
 * the row width is only known after layout.
 */
package com.zalnerex.response.usagehistory.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.AppUseTimeToDayBean
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.TimeUtilExt

class UsageDetailAdapter(val list: MutableList<AppUseTimeToDayBean>?) :
    BaseQuickAdapter<AppUseTimeToDayBean, BaseViewHolder>(R.layout.adapter_usage_detail, list) {

    override fun convert(holder: BaseViewHolder, item: AppUseTimeToDayBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_date).text = item.des

        val dayTimeInfo = TimeUtilExt.getDayTimeInfo(item.duration.toLong(), DayTimeInfo.Unit.SECOND)
        // Chooses the text by duration: 60 seconds or more prints in minutes, 0 to 59 shows the
        // less-than-one-minute text, and a negative value shows zero minutes.
        if (item.duration >= 60) {
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = dayTimeInfo.printToUnit(DayTimeInfo.Unit.MINUTE)
        }else if (item.duration>=0){
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = "少于1分钟"
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_time).text = "0分钟"
        }
        // Sized after layout, once the row width is known
        holder.itemView.post {
            val transWidth = holder.itemView.context.resources.getDimension(R.dimen.dp_1)
            val rcWidth = holder.itemView.width
            val maxTimeExpend = item.max
            val layoutParams = holder.itemView.findViewById<TextView>(R.id.v_progress).layoutParams

            // The bar is the duration's fraction of item.max times the row width. For example,
            // 1800 of 3600 on a 1000 px row gives 500 px.
            val progressWidth = ((item.duration.toFloat() / maxTimeExpend) * rcWidth).toInt()
            // A width of zero or less hides the bar with INVISIBLE, so the row keeps its layout
            // space.
            if (progressWidth > 0) {
                layoutParams.width =  progressWidth
                holder.itemView.findViewById<TextView>(R.id.v_progress).layoutParams = layoutParams
                holder.itemView.findViewById<TextView>(R.id.v_progress).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.v_progress).visibility = View.INVISIBLE

            }
        }
    }
}
