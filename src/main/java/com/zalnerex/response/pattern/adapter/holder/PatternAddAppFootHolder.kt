/*
 * Footer row for the pattern app list that inflates item_pattern_add_app_foot without attaching it
 * to the parent; a tap on tvToAppMarket calls RouteManager.toAppMarket(), and the row binds no
 * data.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.onClick

/**
 * 前往应用商店
 */
class PatternAddAppFootHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_pattern_add_app_foot, parent, false)
) {

    private val tvToAppMarket: TextView = itemView.findViewById(R.id.tvToAppMarket)

    init {
        tvToAppMarket.onClick {
            RouteManager.toAppMarket()
        }
    }


}
