package com.zalnerex.response.business.good_habit

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * Span that paints the text in the given color.
 */
open class TextSpan(var color: Int) : CharacterStyle() {
    /**
     * The color is read on every draw, so changing it takes effect at the next redraw.
     */
    override fun updateDrawState(tp: TextPaint) {

        AppMethodBeat.i(2265)
        tp.color = color
        AppMethodBeat.o(2265)
    }
}
