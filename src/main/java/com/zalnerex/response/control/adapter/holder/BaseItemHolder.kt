/*
 * Base holder that handles a click on the whole row. A tap first calls the current
 * itemClickListener, then the clickItem hook, then reports the click to Sensors Data
 * auto-tracking. The lambda reads the field when tapped, so setListener can swap the listener at
 * any time.
 */
package com.zalnerex.response.control.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.control.listener.IClickAppInfoItem

open class BaseItemHolder(view: View) : RecyclerView.ViewHolder(view) {

  protected var itemClickListener: IClickAppInfoItem? = null

  init {
    AppMethodBeat.i(7493)
    view.setOnClickListener {
      AppMethodBeat.i(7512)
      itemClickListener?.onItemClick()
      clickItem()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
      AppMethodBeat.o(7512)
    }
    AppMethodBeat.o(7493)
  }

  /**
   * Empty hooks; subclasses override only the ones they need.
   */
  open fun setData() {

  }

  open fun clickItem() {

  }

  fun setListener(itemClickListener: IClickAppInfoItem?) {
    this.itemClickListener = itemClickListener
  }

}
