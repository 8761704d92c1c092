/*
 * Shrinks a rectangle inward by four stored padding amounts and returns the result as a new Rect.
 */
package com.xh.letterpar.modules.create.text.view.textpreview

import android.graphics.Rect

import com.tencent.matrix.trace.core.AppMethodBeat

data class PaddingRect(var left: Int, var top: Int, var right: Int, var bottom: Int) {
    fun of(vLeft: Int, vTop: Int, vRight: Int, vBottom: Int): Rect {
        AppMethodBeat.i(88329)
        // Left and top move in while right and bottom move back. For example, bounds (0,0,100,50)
        // with padding (10,5,10,5) give (10,5,90,45).
        var rect = Rect(vLeft + left, vTop + top, vRight - right, vBottom - bottom)
        AppMethodBeat.o(88329)
        return rect
    }

    fun of(rect: Rect): Rect {
        AppMethodBeat.i(88332)
        var paddedRect = of(rect.left, rect.top, rect.right, rect.bottom)
        AppMethodBeat.o(88332)
        return paddedRect
    }
}
