/*
 * Inflates a one-text row for a RecyclerView and fills its hint with one of two fixed messages,
 * chosen by the bound bean's expiry flag.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalnerex.response.R
import com.zalnerex.response.pattern.bean.PatternBean

class PatternHintNotUseHolder constructor(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pattern_hint_not_use, parent, false)
) {

    private val tvHint: TextView = itemView.findViewById(R.id.tv_hint)

    fun bindData(patternBean: PatternBean?) {
        // Comparing with true sends a null bean, and a flag that is not true, to the else branch.
        if (patternBean?.isExpireHint == true) {
            tvHint.text = "以下模式已过期"
        } else {
            tvHint.text = "以下模式，当前孩子不可用"
        }
    }
}
