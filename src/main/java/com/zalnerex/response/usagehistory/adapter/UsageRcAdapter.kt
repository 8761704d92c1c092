/*
 * Shows one app per row with its icon, name, formatted duration and a bar scaled against the
 * largest value in the adapter's current data. The bar is sized in a callback posted on v_refer,
 * so its width is read after layout. Tapping a row opens the app's detail screen with the userId
 * given at construction.
 */
package com.zalnerex.response.usagehistory.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sydalor.lib.utils.ScreenUtils
import com.zalnerex.response.R
import com.zalnerex.response.usagehistory.bean.UsageDetail
import com.zalnerex.response.usagehistory.util.UsageTimeUtil
import com.zalnerex.response.util.RouteManager

class UsageRcAdapter(val userId: Long, val list: MutableList<UsageDetail>?) :
    BaseQuickAdapter<UsageDetail, BaseViewHolder>(R.layout.adapter_usage_rc, list) {
    private var curType = 0
    override fun convert(holder: BaseViewHolder, item: UsageDetail) {
        val vImage: ImageView = holder.getView(R.id.iv_app_icon)
        val vRefer: View = holder.getView(R.id.v_refer)
        val vProgress: View = holder.getView(R.id.v_progress)
        val vName: TextView? = holder.getView(R.id.tv_name)
        val vTimeExpend: TextView = holder.getView(R.id.tv_time_expend)

        vName?.text = item.appName
        vTimeExpend.text = UsageTimeUtil.getDurationStr(item.value)
        // getMaxTimeExpend runs inside the callback, so it uses the data held at that moment
        // rather than at bind time.
        vRefer.post {
            val maxTimeExpend = getMaxTimeExpend()
            val rcWidth = vRefer.width
            val layoutParams = vProgress.layoutParams
            // The width is value over the list maximum times the v_refer width. For example, 30 of
            // 120 on a 400 px reference gives 100 px. value must not be null.
            val progressWidth = ((item.value!! / maxTimeExpend.toFloat()) * rcWidth).toInt()
            // Bars never go below 8 dp, so short durations stay visible.
            layoutParams.width = if (progressWidth < ScreenUtils.dipToPX(8F)) {
                ScreenUtils.dipToPX(8F)
            } else progressWidth
            vProgress.layoutParams = layoutParams
        }
        Glide.with(vImage.context)
            .load(item.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(vImage)
        holder.itemView.setOnClickListener{
            RouteManager.toUsageAppDetailActivity(
                context,
                item.appName ?: "",
                item.icon,
                item.packageName ?: "",
                userId,
                item.suggestDuration ?: 0
            )
        }
    }

    fun setCurType(type: Int) {
        curType = type
    }

    /**
     * * 获取当前最大值
     */
    private fun getMaxTimeExpend(): Long {
        // Scans data in a straight pass on each bar sizing. It returns 0 when data is empty, and a
        // null value throws.
        var max = 0L
        data?.let {
            for (item in data) {
                if (item.value!! > max) {
                    max = item.value!!
                }
            }
        }
        return max
    }
}
