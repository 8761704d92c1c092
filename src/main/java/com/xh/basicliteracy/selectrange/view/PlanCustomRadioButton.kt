package com.xh.basicliteracy.selectrange.view

import android.content.Context
import android.view.Gravity
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.service.bean.PlanEnumBean

/**
 * Radio button labelled with a PlanEnumBean's name, styled by selectors and sized so four fit in a
 * row.
 */
class PlanCustomRadioButton(context: Context,rangeBean: PlanEnumBean) : AppCompatRadioButton(context) {

    /**
     * 按照原设计一行显示4列
     */

    init {
        textSize = 14f
        setTextColor(context.resources.getColorStateList(R.color.selector_grade_subject))
        text = rangeBean.name
        gravity = Gravity.CENTER
        // Screen width minus 16dp, 10dp and four 8dp right margins, split four ways; with 3px per
        // dp, 1080px gives 226 wide and 90 high.
        val figureSize =(context.resources.displayMetrics.widthPixels-DensityUtil.dp2px(16f)
                        -DensityUtil.dp2px(10f)-DensityUtil.dp2px(8f)*4)/4
        layoutParams = RadioGroup.LayoutParams(figureSize,figureSize*2/5).apply {
            topMargin = DensityUtil.dp2px(8f)
            rightMargin = DensityUtil.dp2px(8f)
        }
        // Without the radio circle, the background selector alone shows the checked state.
        buttonDrawable = null
        background = context.getDrawable(R.drawable.selector_grade_subject)
    }

    /**
     * Matched by id in checkPlanKey and returned by getPlanCheckBean.
     */
    var rangeBean = rangeBean

}
