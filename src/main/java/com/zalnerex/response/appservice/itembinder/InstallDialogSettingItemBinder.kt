/*
 * Renders one LearningModelBean row with a mode name, a usage-time label and an on/off switch.
 * Taps on the settings text and switch changes both go to the required callback, along with the
 * row's absolute adapter position. The switch listener writes the new state straight into
 * item.appEnable, so the bean carries the toggled state, and the status text and control group are
 * refreshed the same way on bind and on toggle.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.drakeet.multitype.ItemViewBinder
import com.kyleduo.switchbutton.SwitchButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.bean.LearningModelBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.showView

class InstallDialogSettingItemBinder(
    private val callback: CommonItemClickCallBack<LearningModelBean>,
) :
    ItemViewBinder<LearningModelBean, BaseHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        AppMethodBeat.i(6276)
        val view = inflater.inflate(R.layout.item_dialog_install_setting_mode, parent, false)
        val viewHolder = BaseHolder(view)
        AppMethodBeat.o(6276)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseHolder, item: LearningModelBean) {
        AppMethodBeat.i(6301)
        holder.itemView.findViewById<TextView>(R.id.tv_setting).onClick {
            AppMethodBeat.i(6262)
            callback.onItemClick(item, holder.absoluteAdapterPosition, it)
            AppMethodBeat.o(6262)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_mode_name).text = item.modeName
        // appUseTime is divided by 60, and that value is split into /60 and %60 parts, e.g. 5400
        // gives 90 and shows 可用1小时30分钟, while 120 gives 2 and shows 可用2分钟. A null result or 0
        // shows 去设置, and 1440 or more shows 不限时.
        val hour = item.appUseTime?.toInt()?.div(60)
        if (hour == 0 || hour == null) {
            holder.itemView.findViewById<TextView>(R.id.tv_app_use_time).text = "去设置"
        } else {
            if (hour >= 24 * 60) holder.itemView.findViewById<TextView>(R.id.tv_app_use_time).text =
                "不限时"
            else {
                val hourLa = hour / 60
                val minLa = hour % 60
                holder.itemView.findViewById<TextView>(R.id.tv_app_use_time).text =
                    if (hourLa == 0) "可用" + minLa + "分钟"
                    else if (minLa == 0) "可用" + hourLa + "小时"
                    else "可用" + hourLa + "小时" + minLa + "分钟"
            }
        }
        // The checked state is set without firing the change listener before the new listener is
        // attached, so a listener left from a recycled row is not triggered for this item.
        holder.itemView.findViewById<SwitchButton>(R.id.switch_mode)?.setCheckedNoEvent(item.appEnable)
        holder.itemView.findViewById<SwitchButton>(R.id.switch_mode)?.setOnCheckedChangeListener { buttonView, isChecked ->
            AppMethodBeat.i(6305)
            item.appEnable = isChecked
            holder.itemView.findViewById<TextView>(R.id.tv_mode_status)?.text =
                if (item.appEnable) "已开" else "已关"
            holder.itemView.findViewById<Group>(R.id.group_control)?.showView(item.appEnable)
            callback.onItemClick(item, holder.absoluteAdapterPosition, buttonView)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            AppMethodBeat.o(6305)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_mode_status)?.text =
            if (item.appEnable) "已开" else "已关"
        holder.itemView.findViewById<Group>(R.id.group_control)?.showView(item.appEnable)
        AppMethodBeat.o(6301)
    }
}
