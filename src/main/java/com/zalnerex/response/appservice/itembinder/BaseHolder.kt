/*
 * A plain RecyclerView holder that only wraps the inflated row view; binders look up its children
 * themselves.
 */
package com.zalnerex.response.appservice.itembinder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.matrix.trace.core.AppMethodBeat

class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        AppMethodBeat.i(6246)
        AppMethodBeat.o(6246)
    }
}
