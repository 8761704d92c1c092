/*
 * Gives the good-habit binders a common base on the multitype ItemViewBinder and a shared holder
 * for event rows.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R

abstract class GoodHabitItemViewBinder<T, VH : RecyclerView.ViewHolder> :
    ItemViewBinder<T, VH>() {
    
    /**
     * Looks up the four row views once per holder so each bind reuses them. The inflated layout
     * must contain all four ids.
     */
    class EventHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodHabitEventIv: ImageView = itemView.findViewById(R.id.goodHabitEventIv)
        val goodHabitEventNameTv: TextView = itemView.findViewById(R.id.goodHabitEventNameTv)
        val goodHabitEventEstimateTv: TextView = itemView.findViewById(R.id.goodHabitEventEstimateTv)
        val goodHabitEventRealTv: TextView = itemView.findViewById(R.id.goodHabitEventRealTv)
    }
}
