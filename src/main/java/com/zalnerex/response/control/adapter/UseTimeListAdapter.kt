/*
 * Shows a list of IData usage entries in a RecyclerView, with a ContentHolder for every row.
 * Callers set dataList, the line flags and the bar scale before binding. onBindViewHolder then
 * passes that shared state, plus a flag for the last row, to each holder's setContent.
 */
package com.zalnerex.response.control.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.control.adapter.holder.ContentHolder
import com.zalnerex.response.control.bean.IData
import com.zalnerex.response.control.listener.IClickAppInfoItem

class UseTimeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Assigning a new list does not notify RecyclerView, so the caller must call a notify method
   * afterwards or the rows show stale data.
   */
  var dataList: MutableList<IData> = arrayListOf()
    set(value) {
      AppMethodBeat.i(7545)
      field = value
      AppMethodBeat.o(7545)
    }

  private var isShowBottomLine = false
  private var isShowChartLine = false

  private var maxMin = 0
  private var maxWidth = 0f

  private var clickAppItem: IClickAppInfoItem? = null

  init {
    AppMethodBeat.i(7540)
    AppMethodBeat.o(7540)
  }

  fun setShowBottomLine(isShowBottomLine: Boolean) {
    this.isShowBottomLine = isShowBottomLine
  }

  fun setShowChartLine(isShowChartLine: Boolean) {
    this.isShowChartLine = isShowChartLine
  }

  /**
   * Only half the given width is kept as the full bar length: maxMin 120 and maxWidth 600 store
   * 300, so a userTime of 120 draws a 300 px bar. Changing these does not rebind rows already on
   * screen.
   */
  fun setMaxWidthAndTime(maxMin: Int, maxWidth: Int) {
    this.maxWidth = maxWidth * 0.5f
    this.maxMin = maxMin
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    AppMethodBeat.i(7554)
    val holder = ContentHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_use_time, parent, false)
    )
    AppMethodBeat.o(7554)
    return holder
  }

  override fun getItemCount(): Int {
    AppMethodBeat.i(7556)
    val size = dataList.size
    AppMethodBeat.o(7556)
    return size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    AppMethodBeat.i(7564)
    // Every view type is inflated as ContentHolder, so this check only matters if other holders
    // are added.
    if (holder is ContentHolder) {
      holder.setListener(clickAppItem)
      holder.setContent(
          dataList[position], maxMin,
          maxWidth, isShowBottomLine, (position == itemCount - 1), isShowChartLine
      )
    }
    AppMethodBeat.o(7564)
  }
}
