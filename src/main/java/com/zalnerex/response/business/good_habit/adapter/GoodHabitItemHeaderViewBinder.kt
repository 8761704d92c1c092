/*
 * Renders section header strings for the good-habit list, putting each string straight into its
 * header row.
 */
package com.zalnerex.response.business.good_habit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalnerex.response.R

class GoodHabitItemHeaderViewBinder : GoodHabitItemViewBinder<String, GoodHabitItemHeaderViewBinder.HeaderHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeaderHolder {
        val view: View =
            inflater.inflate(R.layout.item_good_habit_event_header, parent, false)
        return HeaderHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderHolder, item: String) {
        holder.headerTv.text = item
    }

    class HeaderHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout root must itself be a TextView, otherwise this cast throws when the
         * holder is created.
         */
        val headerTv: TextView = itemView as TextView
    }
}
