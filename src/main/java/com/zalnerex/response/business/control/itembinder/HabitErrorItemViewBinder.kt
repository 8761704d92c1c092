/*
 * Supplies the multitype list binder for HabitEmptyOrErrorBean items. It inflates
 * item_good_habit_error for each new holder and binds nothing per item, so every such row shows
 * the same fixed layout. The holder keeps no view references.
 */
package com.zalnerex.response.business.control.itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.HabitEmptyOrErrorBean

class HabitErrorItemViewBinder : ItemViewBinder<HabitEmptyOrErrorBean, HabitErrorItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        AppMethodBeat.i(1176)
        // Passing false for attachToRoot leaves attaching to the RecyclerView, while parent still
        // supplies the layout params.
        val view = inflater.inflate(R.layout.item_good_habit_error, parent, false)
        val holder = ViewHolder(view)
        AppMethodBeat.o(1176)
        return holder
    }

    /**
     * Only the trace markers run here; no field of item is read.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: HabitEmptyOrErrorBean) {
        AppMethodBeat.i(1178)
        AppMethodBeat.o(1178)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AppMethodBeat.i(1207)
            AppMethodBeat.o(1207)
        }
    }

}
