/*
 * Binds DistributeApp items into rows of a MultiType list. Each row shows an icon loaded by Glide,
 * the name, an optional recommendation line and the package size in megabytes. It also has an
 * install button whose label, enabled flag and selected flag come from installationStatus. Both
 * the button and the whole row forward taps to the optional callback. The divider's left inset
 * depends on whether the item is the last one.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.DecimalFormatUtil
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

class PadAppItemBinder(val callback: CommonItemClickCallBack<DistributeApp>? = null) :
    ItemViewBinder<DistributeApp, PadAppItemBinder.PadAppViewHolder>() {

    /**
     * Each child view is looked up once, when the holder is created, so rebinding a recycled row
     * only sets values on these cached references.
     */
    class PadAppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_app_icon = itemView.findViewById<ImageView>(R.id.iv_app_icon)
        val tv_app_name = itemView.findViewById<TextView>(R.id.tv_app_name)
        val tv_app_dec = itemView.findViewById<TextView>(R.id.tv_app_dec)
        val tv_install = itemView.findViewById<TextView>(R.id.tv_install)
        val view_line = itemView.findViewById<View>(R.id.view_line)
        val tv_app_size = itemView.findViewById<TextView>(R.id.tv_app_size)


    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PadAppViewHolder {
        val view = inflater.inflate(R.layout.item_pad_app_content, parent, false)
        return PadAppViewHolder(view)
    }

    override fun onBindViewHolder(holder: PadAppViewHolder, item: DistributeApp) {

        Glide.with(holder.itemView.context).load(item.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(holder.iv_app_icon)

        holder.tv_app_name.text = item.appName

        holder.tv_app_dec.text = item.recommend

        // This passes true only when recommend has text; a null or empty recommendation still has
        // its text set above.
        holder.tv_app_dec.showView(!item.recommend.isNullOrEmpty())

        // The button and the row call the same callback with the same item, so only the clicked
        // view in the third argument tells them apart. adapterPosition is read when the tap
        // happens, not at bind time.
        holder.tv_install.onClick {
            callback?.onItemClick(item, holder.adapterPosition, it)
        }

        holder.itemView.onClick {
            callback?.onItemClick(item, holder.adapterPosition, it)
        }

        // The divider's params are changed in place and assigned back at the end of the method,
        // and that assignment makes the view lay out again with the new margin.
        val layoutParams = holder.view_line.layoutParams as ConstraintLayout.LayoutParams

        if (item.isLast) {
            layoutParams.leftMargin =
                holder.itemView.resources.getDimension(R.dimen.dp_16).toInt()
        } else {
            layoutParams.leftMargin =
                holder.itemView.resources.getDimension(R.dimen.dp_80).toInt()
        }

        // Bytes become megabytes with binary units: 3,670,016 / 1,048,576 = 3.5, which is
        // formatted to one decimal place and gets the MB suffix.
        holder.tv_app_size.text = DecimalFormatUtil.formatRoundedDecimalPlaces(
            (item.packageSize) * 1.0f / (1024 * 1024),
            1
        ) + "MB"

        // Statuses 0 and 4 give an enabled, selected button, 1 gives an enabled, unselected one,
        // and 2 and 3 give a disabled one. Any other value changes none of the button's state, so
        // the row keeps whatever an earlier binding set.
        when (item.installationStatus) {
            1 -> {
                // 安装 或者取消安装
                holder.tv_install.isEnabled = true
                holder.tv_install.isSelected = false
                holder.tv_install.text = "取消安装"
            }

            2 -> {
                // 已安装
                holder.tv_install.isEnabled = false
                holder.tv_install.isSelected = false
                holder.tv_install.text = "已安装"
            }

            3 -> {
                // 待卸载
                holder.tv_install.isEnabled = false
                holder.tv_install.isSelected = false
                holder.tv_install.text = "待卸载"

            }


            0 -> {
                // 安装
                holder.tv_install.isEnabled = true
                holder.tv_install.isSelected = true
                holder.tv_install.text = "安装"

            }

            4 -> {
                // 安装
                holder.tv_install.isEnabled = true
                holder.tv_install.isSelected = true
                holder.tv_install.text = "安装"

            }
        }
        holder.view_line.layoutParams = layoutParams

    }
}
