/*
 * Binds one app-control entry to a list row. It loads the icon, shows a ban mark for
 * force-disabled apps and sets a tip according to agreement state. It also sizes a usage bar
 * against the longest limit in the list, fills it with today's used share of the limit and writes
 * the used time. The row click goes to the optional callback.
 */
package com.zalnerex.response.business.control.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder
import com.sydalor.lib.utils.ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.ControlAppBean
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.util.DayTimeInfo
import com.zalnerex.response.util.DecimalFormatUtil
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.util.onClick
import java.math.BigDecimal

/**
 * 描述：应用管控 item
 */
class ControlAppItemViewBinder (
   val callback: CommonItemClickCallBack<ControlAppBean>? = null

) : ItemViewBinder<ControlAppBean, ControlAppItemViewBinder.ViewHolder>() {

   /**
    * Inflates the row without attaching it, leaving attachment to the RecyclerView.
    */
   override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
      AppMethodBeat.i(1171)
      val ret = ViewHolder(inflater.inflate(
         R.layout.item_app_control_usage, parent, false)
      )

      AppMethodBeat.o(1171)
      return ret
   }

   /**
    * Every view state is set again on each bind because holders are recycled and may carry state
    * from another app.
    */
   override fun onBindViewHolder(holder: ViewHolder, item: ControlAppBean) {
      AppMethodBeat.i(1199)
      Glide.with(holder.itemView.context)
         .load(item.icon)
         .placeholder(R.drawable.head_xqq_default)
         .into(holder.iv_app_icon)


      //应用被强制禁用时显示禁用图标
      holder.iv_ban_usage.setImageDrawable(

         if(item.forceDisabled)
            holder.itemView. context.resources.getDrawable(R.drawable.ic_control_app_ban)
         else null
      )

      // The position is read when the click happens, not at bind time, so it stays correct after
      // items move.
      holder.itemView.onClick {
         callback?.onItemClick(item, holder.adapterPosition, it)
      }

      //应用名字
      holder.tv_app_name.text = item.appName

      //应用使用时长
      val dayTimeInfo = TimeUtilExt.getDayTimeInfo(
         item.durations.committed.toLong(),
         DayTimeInfo.Unit.SECOND
      ).printToUnit(DayTimeInfo.Unit.MINUTE)


      //协议签署状态: 0未设置 1待孩子签协议 2已签署
      when(item.contractSigned){
         // A contractSigned value other than 0, 1 or 2 matches no branch, so the tip and bar keep
         // whatever visibility the recycled holder last had.
         0 ->{
            //未设置
            holder.tv_unset_tip.visibility = View.VISIBLE
            holder.tv_unset_tip.text = "设置可用时长"

            //使用时长
            holder.pb_used_time.visibility = if (item.durations.committed > 0) View.VISIBLE else View.GONE
         }
         1 ->{
            holder.tv_unset_tip.visibility = View.VISIBLE
            holder.tv_unset_tip.text = "待孩子签协议"

            //使用时长
            holder.pb_used_time.visibility = if (item.durations.committed > 0) View.VISIBLE else View.GONE
         }
         // Once signed, the tip hides and the bar shows even at zero usage, unlike states 0 and 1,
         // which hide the bar until some time has been committed.
         2 ->{
            holder.tv_unset_tip.visibility = View.GONE

            //使用时长
            holder.pb_used_time.visibility = View.VISIBLE
         }
      }


      // This is the ratio of this app's limit to the largest limit in the list. The longest limit
      // therefore gets a ratio of 1 and the full bar track.
      val maxProgressRatio =
         DecimalFormatUtil.divide(item.durations.max, item.durations.maxInList, 2)


      // The floor ratio is 24 / (24 + 224), about 0.097, kept to two decimals. It is the share a
      // 24dp bar takes of the 248dp track.
      val minProgressRatio =
         DecimalFormatUtil.divide(24, 24 + 224, 2)


      var width = ScreenUtils.dipToPX(24f)

      //比例低于最小比例时进度条宽度保持24dp
      if (maxProgressRatio >= minProgressRatio) {
         // For example, max 60 with maxInList 120 gives 0.50, so the width is half of 248dp in
         // pixels, about 124dp. Below the floor, the width stays at 24dp.
         width = maxProgressRatio.multiply(BigDecimal(ScreenUtils.dipToPX(24 + 224f))).toInt()
      }


      //使用时长进度
      if (item.durations.max > 0) {
         // The ratio is kept to one decimal before scaling, so progress lands on multiples of 10.
         // For example, 30 of 60 gives 0.5 and a progress of 50.
         val progress = DecimalFormatUtil.divide(
            item.durations.committed,
            item.durations.max, 1
         ).multiply(BigDecimal(100)).toInt()

         holder.pb_used_time.progress = progress
      } else {
         // A zero limit skips the division and leaves an empty bar.
         holder.pb_used_time.progress = 0
      }

      //今日使用时长
      holder.tv_used_time.text = if (item.durations.committed > 0) "今日已用$dayTimeInfo" else "今日未用"

      // Writing the params back through the setter makes the view lay out again with the new
      // width.
      val layoutParams = holder.pb_used_time.layoutParams
      layoutParams.width = width
      holder.pb_used_time.layoutParams = layoutParams

      AppMethodBeat.o(1199)
   }

   /**
    * Looks up each child view once per holder, so binds reuse the references.
    */
   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val iv_app_icon: ImageView = itemView.findViewById(R.id.iv_app_icon) //应用图标
      val tv_app_name: TextView = itemView.findViewById(R.id.tv_app_name)  //应用名字
      val iv_ban_usage: ImageView = itemView.findViewById(R.id.iv_ban_usage) //阻止使用icon
      val tv_used_time: TextView = itemView.findViewById(R.id.tv_used_time) //已经使用时长
      val tv_remaining_time: TextView = itemView.findViewById(R.id.tv_remaining_time) //剩余时长
      val pb_used_time: ProgressBar = itemView.findViewById(R.id.pb_used_time) //使用时长进度条
      val group_used_time: Group = itemView.findViewById(R.id.group_used_time) //使用时长group
      val tv_unset_tip: TextView = itemView.findViewById(R.id.tv_unset_tip) //未设置时tip
      val iv_go_detail: ImageView = itemView.findViewById(R.id.iv_go_detail) //获取更多跳转图标
   }
}
