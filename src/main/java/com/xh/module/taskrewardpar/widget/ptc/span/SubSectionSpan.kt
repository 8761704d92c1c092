/*
 * Sizes and colours a section mark, reading the colour from holder each time the text is drawn, so
 * a changed holder.color shows on the next redraw.
 */
package com.xh.module.taskrewardpar.widget.ptc.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.xh.module.taskrewardpar.widget.ptc.ICustomSubSpanClickListener
import com.xh.module.taskrewardpar.widget.ptc.SectionClickHolder

/**
 * A section mark of [textSize] pixels drawn in the colour its [holder] gives.
 */
class SubSectionSpan(
    private val textSize: Int,
    val holder: SectionClickHolder,
    val clickListener: ICustomSubSpanClickListener?
) : MetricAffectingSpan() {

    /**
     * Setting the size for measuring as well lets layout use the same size the mark is drawn at.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = textSize.toFloat()
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.textSize = textSize.toFloat()
        paint.color = holder.color
    }
}
