/*
 * Binds each DistributeApp to an app card showing its icon, name, optional recommendation, package
 * size in MB, period and suggested daily hours. It also sets an install button whose label,
 * enabled state and selected state follow installationStatus. ExpandAppViewHolder finds all child
 * views once when the row is inflated, and onBindViewHolder only writes into them. Taps on the
 * button and on the whole row both go to the optional callback with the item, its adapter position
 * at click time and the tapped view.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.DecimalFormatUtil
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

class ExpandAppItemBinder(
    val callback: CommonItemClickCallBack<DistributeApp>? = null
) :
    ItemViewBinder<DistributeApp, ExpandAppItemBinder.ExpandAppViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ExpandAppViewHolder {
        AppMethodBeat.i(6319)
        val view = inflater.inflate(R.layout.item_expand_app_content, parent, false)
        val viewHolder = ExpandAppViewHolder(view)
        AppMethodBeat.o(6319)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ExpandAppViewHolder, item: DistributeApp) {
        AppMethodBeat.i(6339)
        //加载图片
        Glide.with(holder.itemView.context).load(item.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default).into(holder.iv_app_icon)
        holder.tv_app_name.text = item.appName
        holder.tv_app_dec.text = item.recommend
        // The description view is hidden when recommend is null or empty, so rows without a
        // recommendation drop that line.
        holder.tv_app_dec.showView(!item.recommend.isNullOrEmpty())
        // packageSize is in bytes and is divided by 1048576 (1024 × 1024); for example, 5767168
        // bytes gives 5.5, which is formatted with 1 as the decimal-places argument before "MB" is
        // appended.
        val sizeInMb = DecimalFormatUtil.formatRoundedDecimalPlaces(item.packageSize * 1.0f / 1048576,
            1
        )
        holder.tv_app_size.text = "${sizeInMb}"+"MB"
        // The button and the row report to the same callback, and the receiver tells them apart
        // only by the view argument.
        holder.tv_install.onClick {
            AppMethodBeat.i(6346)
            callback?.onItemClick(item, holder.adapterPosition, it)
            AppMethodBeat.o(6346)
        }
        holder.itemView.onClick {
            AppMethodBeat.i(6249)
            callback?.onItemClick(item, holder.adapterPosition, it)
            AppMethodBeat.o(6249)
        }
        //安装状态
        when (item.installationStatus) {
            // Statuses 0 and 4 both show an enabled, selected 安装 (install) button, and 1 keeps it
            // enabled but unselected as 取消安装 (cancel install). 2 (已安装, installed) and 3 (待卸载,
            // pending uninstall) disable it. Any other value leaves the button as the previously
            // bound item set it on a recycled holder.
            0 -> {
                holder.tv_install.isEnabled = true
                holder.tv_install.isSelected = true
                holder.tv_install.text = "安装"
            }
            1 -> {
                holder.tv_install.isEnabled = true
                holder.tv_install.isSelected = false
                holder.tv_install.text = "取消安装"
            }
            2 -> {
                holder.tv_install.isEnabled = false
                holder.tv_install.isSelected = false
                holder.tv_install.text = "已安装"
            }
            3 -> {
                holder.tv_install.isEnabled = false
                holder.tv_install.isSelected = false
                holder.tv_install.text = "待卸载"
            }
            4 -> {
                holder.tv_install.isEnabled = true
                holder.tv_install.isSelected = true
                holder.tv_install.text = "安装"
            }
        }
        //周期
        holder.tv_period_1.text = item.periodContent.toString()
        //建议时长（小时）
        holder.tv_proposal_1.text = "不超过" + TimeUtilExt.secondToHour(item.suggestDuration) + "小时/天"
        AppMethodBeat.o(6339)
    }

    /**
     * Looks up every child view once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    class ExpandAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_app_icon: ImageView = itemView.findViewById(R.id.iv_app_icon)
        val tv_period: TextView = itemView.findViewById(R.id.tv_period)
        val tv_proposal: TextView = itemView.findViewById(R.id.tv_proposal)

        val tv_period_1: TextView = itemView.findViewById(R.id.tv_period_1)
        val tv_proposal_1: TextView = itemView.findViewById(R.id.tv_proposal_1)

        val tv_app_name: TextView = itemView.findViewById(R.id.tv_app_name)
        val tv_app_dec: TextView = itemView.findViewById(R.id.tv_app_dec)
        val tv_install: TextView = itemView.findViewById(R.id.tv_install)
        val view_line: View = itemView.findViewById(R.id.view_line)
        val tv_app_size: TextView = itemView.findViewById(R.id.tv_app_size)

        init {
            AppMethodBeat.i(6291)
            AppMethodBeat.o(6291)
        }
    }
}
