/*
 * Defines a MultiType binder that maps a String item to a static row inflated from a fixed layout;
 * the string's content is never shown.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import com.zalnerex.response.R
import com.zalnerex.response.appservice.itembinder.BaseHolder

class PatternSearchAppMarketDividerItemHolder : ItemViewBinder<String, BaseHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseHolder {
        val root = inflater.inflate(R.layout.item_pattern_search_app_market, parent, false)
        return BaseHolder(root)
    }

    /**
     * Left empty because the inflated layout takes no per-item data, so any String value gives the
     * same row.
     */
    override fun onBindViewHolder(holder: BaseHolder, item: String) {
    }
}
