/*
 * Footer row whose clickItem hook forwards the tap to the listener set through setListener.
 */
package com.zalnerex.response.control.adapter.holder

import android.view.View
import com.tencent.matrix.trace.core.AppMethodBeat

class FooterHolder(view: View) : BaseItemHolder(view) {

  init {
    AppMethodBeat.i(7504)
    AppMethodBeat.o(7504)
  }

  override fun clickItem() {
    AppMethodBeat.i(7507)
    itemClickListener?.onItemClick()
    AppMethodBeat.o(7507)
  }

}
