/*
 * RecyclerView adapter showing a horizontal row of app images from AppInfoBean items copied into
 * its own list. bindData replaces the contents and mSize, which getItemCount reports, and each
 * bound item gets a fixed width.
 */
package com.zalnerex.response.pattern.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sydalor.lib.utils.ScreenUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.pattern.adapter.holder.PatternImageHolder
import com.zalnerex.response.pattern.bean.AppInfoBean

class PatternAppHorizontalAdapter : RecyclerView.Adapter<PatternImageHolder>() {
    private var mSize = 0;
    private val list = mutableListOf<AppInfoBean>();

    init {
        AppMethodBeat.i(4964)
        AppMethodBeat.o(4964)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternImageHolder {
        AppMethodBeat.i(4972)
        val holder = PatternImageHolder(parent)
        AppMethodBeat.o(4972)
        return holder
    }

    override fun onBindViewHolder(holder: PatternImageHolder, position: Int) {
        AppMethodBeat.i(4977)
        holder.bindData(list[position])
        // The first item is 76dp wide and the rest 52dp, converted to pixels and set on the
        // existing layout params.
        holder.itemView.layoutParams.width =
            ScreenUtils.dipToPX(if (position == 0) 76f else 52f)
        AppMethodBeat.o(4977)
    }

    fun bindData(list: List<AppInfoBean>?) {
        AppMethodBeat.i(4967)
        this.list.clear()
        // Copies the given items; null or empty input leaves the list empty, so mSize becomes 0.
        list?.takeIf {it.isNotEmpty()}?.run { this@PatternAppHorizontalAdapter.list.addAll(this) }
        mSize = this@PatternAppHorizontalAdapter.list.size
        notifyItemRangeInserted(0, mSize)
        AppMethodBeat.o(4967)
    }

    override fun getItemCount(): Int = mSize
}
