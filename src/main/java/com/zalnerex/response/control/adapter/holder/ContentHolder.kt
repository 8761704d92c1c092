/*
 * Binds one usage row: the app icon, the name, a bar whose length scales with userTime, the
 * formatted time and one of two divider lines. The adapter calls setListener and then setContent
 * on each bind, passing the shared scale and line flags.
 */
package com.zalnerex.response.control.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.control.bean.IData
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.control.util.GlideUtils
import com.zalnerex.response.util.showView

class ContentHolder(val view: View) : BaseItemHolder(view) {

  private var ivIcon: ImageView = view.findViewById(R.id.iv_app_icon)
  private var tvAppName: TextView = view.findViewById(R.id.tv_appName)
  private var ivProgress: ImageView = view.findViewById(R.id.iv_app_progress)
  private var userTimeView: TextView = view.findViewById(R.id.tv_useTime)
  private var viewLine: View = view.findViewById(R.id.view_line)
  private var viewChartLine: View = view.findViewById(R.id.view_line_chart)

  init {
    AppMethodBeat.i(7511)
    AppMethodBeat.o(7511)
  }

  /**
   * Called by the base click handler right after its own onItemClick call.
   */
  override fun clickItem() {
    AppMethodBeat.i(7515)
    itemClickListener?.onItemClick()
    AppMethodBeat.o(7515)
  }

  override fun setData() {

  }

  fun setContent(
    bean: IData,
    maxMin: Int,
    maxWidth: Float,
    isShowLine: Boolean,
    isLastPos: Boolean,
    isShowChartLine: Boolean
  ) {
    AppMethodBeat.i(7533)
    val dataAppIcon = bean.dataAppIcon

    val userTime = bean.userTime

    // A zero userTime hides the bar and the time text, and the block below is skipped. The
    // visibility check below relies on showView having set visibility.
    ivProgress.showView(userTime != 0)
    userTimeView.showView(userTime != 0)

    if (ivProgress.visibility == View.VISIBLE) {
      // The width is userTime as a fraction of maxMin, times maxWidth: userTime 30, maxMin 120 and
      // maxWidth 300 give 75 px. When maxMin is 0 the division is skipped and the width keeps its
      // previous value.
      if (maxMin != 0) {
        //  计算进度条长度
        val progressWidth = (userTime * 1.0f / maxMin) * maxWidth
        ivProgress.layoutParams.width = progressWidth.toInt()
      }

      userTimeView.text = DateTimeUtils.getUserTimeText(userTime)
    }

    if (dataAppIcon.isNullOrBlank()) {
      // Resource id 0 clears the image, so a recycled row does not keep the previous app's icon.
      ivIcon.setImageResource(0)
    } else {
      GlideUtils.loadCircle(itemView.context, bean.dataAppIcon, ivIcon)
    }

    tvAppName.text = bean.content

    viewChartLine.showView(isShowChartLine)

    // With chart lines on, the last row drops its chart line unless isShowLine requests a bottom
    // line.
    if (viewChartLine.visibility == View.VISIBLE) {
      if (!isShowLine && isLastPos) {
        viewChartLine.visibility = View.GONE
      } else {
        viewChartLine.visibility = View.VISIBLE
      }

    }

    // The plain divider appears only when chart lines are off, whatever the position.
    viewLine.showView(!isShowChartLine)

    AppMethodBeat.o(7533)
  }
}
