/*
 * Supplies a RecyclerView with app usage entries: each row gets an AppUseHistoryHolder that shows
 * one bean and passes taps to onItemClick. Rows are read from mListData, while getItemCount
 * returns the separately cached mSize, so every change to the list has to update mSize before
 * notifying, as replaceData does.
 */
package com.zalnerex.response.usehistory.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnerex.response.usehistory.adapter.holder.AppUseHistoryHolder
import com.zalnerex.response.usehistory.bean.AppUseHistoryBean

class AppUseHistoryAdapter(
    data: List<AppUseHistoryBean>?,
    private val onItemClick: (AppUseHistoryBean?) -> Unit
) : RecyclerView.Adapter<AppUseHistoryHolder>() {
    private var mListData: MutableList<AppUseHistoryBean>
    private var mSize = 0

    init {
        // Reuse the given list only when it is an ArrayList, otherwise work on a copy of it
        mListData = (data as? ArrayList<AppUseHistoryBean>) ?: ArrayList<AppUseHistoryBean>(data.orEmpty())
        mSize = mListData.size
    }

    fun replaceData(data: List<AppUseHistoryBean>?) {
        // Snapshot first, because data may be the same list object kept from init; clearing before
        // copying would empty it and leave zero rows.
        val newData = data?.toList()
        mListData.clear()
        if (!newData.isNullOrEmpty()) {
            mListData.addAll(newData)
        }
        mSize = mListData.size
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppUseHistoryHolder {
        return AppUseHistoryHolder(parent, onItemClick)
    }

    override fun onBindViewHolder(holder: AppUseHistoryHolder, position: Int) {
        holder.bindData(mListData[position])
    }

    override fun getItemCount(): Int {
        return mSize
    }
}
