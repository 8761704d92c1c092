/*
 * Renders one DistributeApp row in a MultiType list: onCreateViewHolder inflates the row layout,
 * and onBindViewHolder fills the icon, name, recommendation, mode list, package size, divider,
 * install button and time line from the item. Click handlers are set again on every bind and
 * capture that bind's item and student id. The icon and name both open the detail screen through
 * toAppDetail, the mode row opens the pattern list, and install-button taps go to the optional
 * callback. Each method wraps its body in paired AppMethodBeat.i/o calls that carry the same
 * number.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.AppDetailActivity
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView
import java.text.DecimalFormat

class FinishAppContentItemBinder(
    private val callback: CommonItemClickCallBack<DistributeApp>? = null,
) :
    ItemViewBinder<DistributeApp, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(6362)
        val view = inflater.inflate(R.layout.item_finish_app_content, parent, false)
        val viewHolder = BaseHolder(view)
        AppMethodBeat.o(6362)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: DistributeApp) {
        AppMethodBeat.i(6403)
        // Placeholder and error use the same default drawable, so a missing or failing icon still
        // shows an image.
        Glide.with(holder.itemView.context)
            .load(item.icon)
            .placeholder(R.drawable.head_xqq_default)
            .error(R.drawable.head_xqq_default)
            .into(holder.itemView.findViewById(R.id.iv_app_icon))
        // studentId stays 0 when there is no current child; the lambdas below capture it at bind
        // time, so a later change of child is only seen after a rebind.
        var studentId: Long = 0
        BindChildrenRepository.sInstance().currentToC.value?.let {
            studentId = it.id
        }
        holder.itemView.findViewById<TextView>(R.id.tv_app_name).text = item.appName
        holder.itemView.findViewById<TextView>(R.id.tv_app_dec).text = item.recommend

        if (!item.appModesResponses.isNullOrEmpty()) {
            // Each mode name is appended with a trailing 、 and the last char is cut off, e.g.
            // modes A and B give "A、B、" and then "A、B"; the non-empty check guarantees there is a
            // separator to cut.
            val modeStrBuffer = StringBuilder()
            item.appModesResponses.map {
                modeStrBuffer.append("${it.modeName}、")
            }
            holder.itemView.findViewById<TextView>(R.id.tv_mode).text =
                modeStrBuffer.substring(0, modeStrBuffer.length - 1)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_mode).text = "未开放"
        }
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_mode).onClick {
            AppMethodBeat.i(6271)
            RouteManager.toPatternList(studentId)
            AppMethodBeat.o(6271)
        }

        // Bytes are divided by 1024 twice and printed with at most two decimals and no trailing
        // zeros, e.g. 1572864 shows "1.5 MB" and 1048576 shows "1 MB".
        val format = DecimalFormat("0.##").format(item.packageSize / 1024.0 / 1024.0)
        holder.itemView.findViewById<TextView>(R.id.tv_package_size).text = "$format MB"

        // The mode text passed on is read from tv_mode at tap time, so it is the label shown,
        // including the 未开放 fallback.
        holder.itemView.findViewById<ImageView>(R.id.iv_app_icon).onClick {
            AppMethodBeat.i(6257)
            holder.toAppDetail(
                studentId, item, (holder.itemView.findViewById<TextView>(R.id.tv_mode).text.toString())
            )
            AppMethodBeat.o(6257)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_app_name).onClick {
            AppMethodBeat.i(6281)
            holder.toAppDetail(
                studentId, item, (holder.itemView.findViewById<TextView>(R.id.tv_mode).text.toString())
            )
            AppMethodBeat.o(6281)
        }

        if (item.isPadApp) {
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).showView(false)
            holder.itemView.findViewById<LinearLayout>(R.id.ll_expand_des).showView(false)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_icon).showView(false)
            holder.itemView.findViewById<LinearLayout>(R.id.ll_expand_des).showView(false)
            holder.itemView.findViewById<TextView>(R.id.tv_period).text = "适合：${item.periodContent}"
            holder.itemView.findViewById<TextView>(R.id.tv_proposal).text =
                "使用建议：不超过${
                    TimeUtilExt.secondToHour(item.suggestDuration)
                }小时/天"
        }

        // INVISIBLE hides the last row's divider but keeps its space; both branches are set
        // because a recycled view may come from a row with a different isLast.
        if (item.isLast) holder.itemView.findViewById<View>(R.id.view_line).visibility = View.INVISIBLE
        else holder.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_install).onClick {
            AppMethodBeat.i(6234)
            // bindingAdapterPosition is read at tap time, so it reflects moves since binding and
            // can be RecyclerView.NO_POSITION while the row is being removed; with no callback the
            // tap does nothing.
            callback?.onItemClick(item, holder.bindingAdapterPosition, it)
            AppMethodBeat.o(6234)
        }
        // Each status appends its own suffix to the formatted date, and statuses 0 and 4 set
        // identical button state and suffix. A status outside 0–4 adds no suffix and leaves the
        // button's enabled, selected and text state as the view already had it.
        var text = DateTimeUtils.transFormDate(item.modifiedDate)
        when (item.installationStatus) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_install).isEnabled = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).isSelected = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).text = "安装"
                text += "卸载"
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_install).isEnabled = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).isSelected = false
                holder.itemView.findViewById<TextView>(R.id.tv_install).text = "取消安装"
                text += "安装"
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_install).isEnabled = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).isSelected = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).text = "卸载"
                text += "安装"
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_install).isEnabled = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).isSelected = false
                holder.itemView.findViewById<TextView>(R.id.tv_install).text = "取消卸载"
                text += "卸载"
            }
            4 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_install).isEnabled = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).isSelected = true
                holder.itemView.findViewById<TextView>(R.id.tv_install).text = "安装"
                text += "卸载"
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = text
        AppMethodBeat.o(6403)
    }

    /**
     * Uses the holder's itemView context to launch the detail activity with the student id,
     * package name, app name and the given mode text.
     */
    private fun BaseHolder.toAppDetail(studentId: Long, item: DistributeApp, modeText: String) {
        AppMethodBeat.i(6409)
        AppDetailActivity.launch(
            itemView.context,
            studentId,
            item.packageName,
            item.appName,
            1,
            modeText
        )
        AppMethodBeat.o(6409)
    }
}
