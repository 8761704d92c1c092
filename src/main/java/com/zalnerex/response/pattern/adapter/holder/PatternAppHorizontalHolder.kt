/*
 * Shows the added apps of a pattern in a horizontal list, or an empty-state layout when none are
 * added. The inner adapter is created once per holder and is given a freshly filtered list on
 * every bind.
 */
package com.zalnerex.response.pattern.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.pattern.adapter.PatternAppHorizontalAdapter
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.util.showView

class PatternAppHorizontalHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pattern_app_horizontal, parent, false)) {

    private var adapter = PatternAppHorizontalAdapter()
    private var rvApp: RecyclerView = itemView.findViewById(R.id.rv_app)
    private var llEmpty: LinearLayout = itemView.findViewById(R.id.ll_empty_app)

    init {
        AppMethodBeat.i(5032)
        rvApp.layoutManager = LinearLayoutManager(rvApp.context, LinearLayoutManager.HORIZONTAL, false)
        rvApp.adapter = adapter
        AppMethodBeat.o(5032)
    }

    fun bindData(list: List<AppInfoBean>?) {
        AppMethodBeat.i(6016)
        // A new list is built on each bind, so the caller's list is never passed to the adapter or
        // changed.
        val mList = ArrayList<AppInfoBean>()
        list?.forEach {
            if (it.added) {
                mList.add(it)
            }
        }
        adapter.bindData(mList)
        // A null input gives an empty list, so only the empty-state layout is shown.
        rvApp.showView(mList.isNotEmpty())
        llEmpty.showView(mList.isEmpty())
        AppMethodBeat.o(6016)
    }
}
