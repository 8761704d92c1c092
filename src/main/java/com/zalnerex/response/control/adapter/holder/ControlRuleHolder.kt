/*
 * Binds one control-rule row from AppDetailBean.Configs, taking its week text and forbid-time text
 * from the bean. isShowSkip shows the detail arrow and a ripple background. isOpenControl picks
 * dark text colours; otherwise both texts turn the same light grey.
 */
package com.zalnerex.response.control.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.control.bean.AppDetailBean
import com.zalnerex.response.util.showView

class ControlRuleHolder(view: View) : BaseItemHolder(view) {

  private val dateInfo = view.findViewById<TextView>(R.id.tv_date_info)
  private val forbidTime = view.findViewById<TextView>(R.id.tv_forbid_time)
  private val ivToDetail = view.findViewById<ImageView>(R.id.iv_rule_detail)

  private val itemLayout = view.findViewById<ConstraintLayout>(R.id.cl_layout)

  init {
    AppMethodBeat.i(7520)
    AppMethodBeat.o(7520)
  }

  fun setContentData(bean: AppDetailBean.Configs, isOpenControl: Boolean, isShowSkip: Boolean) {
    AppMethodBeat.i(7529)

    dateInfo.text = bean.getWeekText()
    forbidTime.text = bean.getForbidText()

    itemView.context.apply {

      ivToDetail.showView(isShowSkip)
      // A null background removes the pressed ripple, but the click listener from BaseItemHolder
      // stays attached.
      itemView.background = if (!isShowSkip) {
        null
      } else {
        ContextCompat.getDrawable(this, R.drawable.ripple_item)
      }

      // Both branches set both colours, so a recycled row never keeps the colours of its previous
      // binding.
      if (isOpenControl) {
        dateInfo.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        forbidTime.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
      } else {
        dateInfo.setTextColor(ContextCompat.getColor(this, R.color.color_BBBBBB))
        forbidTime.setTextColor(ContextCompat.getColor(this, R.color.color_BBBBBB))
      }

    }

    AppMethodBeat.o(7529)
  }
}
