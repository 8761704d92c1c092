/*
 * Shows the empty-state row of a habit list. The tip text is picked from the bean's data type:
 * habits, focus tasks, or a general fallback for any other type.
 */
package com.zalnerex.response.business.control.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.HabitEmptyOrErrorBean

/**
 * 描述：学习习惯空状态
 */
class HabitEmptyItemViewBinder (

) : ItemViewBinder<HabitEmptyOrErrorBean, HabitEmptyItemViewBinder.ViewHolder>() {
   override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
      AppMethodBeat.i(1559)
      val ret = ViewHolder(inflater.inflate(R.layout.item_good_habit_empty, parent, false))
      AppMethodBeat.o(1559)
      return ret

   }

   override fun onBindViewHolder(holder: ViewHolder, item: HabitEmptyOrErrorBean) {
      AppMethodBeat.i(1560)
      // Any data type other than the habit and focus constants falls back to the generic "no
      // records" tip.
      holder.tv_empty_tip.setText(when(item.dataType){
         HabitEmptyOrErrorBean.DATA_TYPE_HABIT ->{
            "还没有记录习惯"
         }
         HabitEmptyOrErrorBean.DATA_TYPE_FOCUS ->{
            "还没有专注任务"
         }
         else ->{
            "还没有记录"
         }
      })

      AppMethodBeat.o(1560)
   }


   /**
    * Holds the single tip view, looked up once when the holder is created.
    */
   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val tv_empty_tip: TextView = itemView.findViewById(R.id.tv_empty_tip)
   }
}
