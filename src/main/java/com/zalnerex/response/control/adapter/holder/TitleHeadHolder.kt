/*
 * Header row with no binding; it extends RecyclerView.ViewHolder directly, so it gets no click
 * handling.
 */
package com.zalnerex.response.control.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat

class TitleHeadHolder(view: View) : RecyclerView.ViewHolder(view) {

  init {
    AppMethodBeat.i(7495)
    AppMethodBeat.o(7495)
  }
}
