/*
 * Binds a child's entry in a switch-children list. It shows the name and, for customers only,
 * either a service period or an activation entry, depending on whether a service version code is
 * present. The name is dimmed for campus-version children when controlStuColor is set. Taps on the
 * activation text and on the whole row both go to the same optional callback and are reported to
 * Sensors analytics. The divider hides on the last row.
 */
package com.zalnerex.response.business.control.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.util.showView

class GuideSwitchChildrenItemViewBinder (
   val callback: CommonItemClickCallBack<ChildrenInfoEntity>? = null
) : ItemViewBinder<ChildrenInfoEntity, BaseHolder>() {
   //学生端控制中心字体颜色
   var controlStuColor = false

   override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
      AppMethodBeat.i(1191)
      val ret = BaseHolder(inflater.inflate(
         R.layout.item_guide_switch_children, parent, false ))
      AppMethodBeat.o(1191)
      return ret
   }

   /**
    * Views are found by id on each bind, since BaseHolder keeps no references of its own here.
    */
   override fun onBindViewHolder(holder: BaseHolder, item: ChildrenInfoEntity) {
      AppMethodBeat.i(1206)
      holder.itemView.findViewById<TextView>(R.id.tv_name).setText(item.name)

      //客户显示服务期限或激活入口
      if (item.customer == true) {
         // Exactly one of period and activation shows for a customer. A non-empty code shows the
         // period, and a null or empty code shows activation.
         holder.itemView.findViewById<TextView>(R.id.tv_period)
            .showView(item.serviceVersionCode.isNullOrEmpty().not())

         holder.itemView.findViewById<TextView>(R.id.tv_activation)
            .showView(item.serviceVersionCode.isNullOrEmpty())


      } else {
         // A false or null customer hides both, because only an exact true enters the branch
         // above.
         holder.itemView.findViewById<TextView>(R.id.tv_period)
            .showView(false)

         holder.itemView.findViewById<TextView>(R.id.tv_activation)
            .showView(false)
      }

      //校园版的孩子名字颜色
      if (item.serviceVersionCode == "campus_version" && controlStuColor) {
         // The dim colour needs both the campus code and the flag. The else branch resets the
         // colour to white, so a recycled holder does not keep a dimmed name.
         holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(holder.itemView.context.resources.getColor(R.color.color_50_white))
      } else {
         holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(holder.itemView.context.resources.getColor(R.color.white))

      }

      //激活
      holder.itemView.findViewById<TextView>(R.id.tv_activation).setOnClickListener {
         // The callback is the same as for a row tap. The clicked view passed as the third
         // argument is what lets a receiver tell activation from selection.
         callback?.onItemClick(item, holder.absoluteAdapterPosition, it)
         SensorsDataAutoTrackHelper.trackViewOnClick(it)
      }

      holder.itemView.setOnClickListener {
         callback?.onItemClick(item, holder.absoluteAdapterPosition, it)
         SensorsDataAutoTrackHelper.trackViewOnClick(it)
      }

      // The row is compared with the adapter's count when it binds. For example, with 3 children
      // only position 2 hides line1.
      if (holder.adapterPosition == adapter.itemCount - 1) {
         holder.itemView.findViewById<View>(R.id.line1).showView(false)
      } else {
         holder.itemView.findViewById<View>(R.id.line1).showView(true)
      }


      AppMethodBeat.o(1206)
   }
}
