/*
 * Computes baselines that place a line of text within a top-bottom band using only the Paint font
 * metrics, then draws it. getTextBaseLine asks a TextVerticalGravity strategy for the baseline and
 * adds an offset; drawCenterVerticalText uses Center. None of the shown gravities read the text
 * argument.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.helper

import android.graphics.Canvas
import android.graphics.Paint

/**
 * 文本相关方法工具类
 *
 */
object TextDrawHelper {

    //绘制居中的文本
    fun drawCenterVerticalText(canvas: Canvas, paint: Paint, text: String, x: Float,
                               top: Float, bottom: Float, offset: Float= 0f){
        val y: Float = getTextBaseLine(paint, text, top, bottom,
            TextVerticalGravity.Center, offset)
        canvas.drawText(text, x, y, paint)
    }

    //获取基线
    fun getTextBaseLine(paint: Paint, text: String,
                        top: Float, bottom: Float, gravity: TextVerticalGravity, gravityOffset: Float = 0f): Float {
        val baseLine = gravity.getBaseLine(paint, text, top, bottom)
        return baseLine + gravityOffset
    }


    /**
     * 获取文本基线
     */
    sealed class TextVerticalGravity {
        abstract fun getBaseLine(paint: Paint, text: String, top: Float, bottom: Float): Float

        object Center : TextVerticalGravity() {
            override fun getBaseLine(paint: Paint, text: String, top: Float, bottom: Float): Float {
                val fontMetrics = paint.fontMetrics
                val fontHeight = fontMetrics.bottom - fontMetrics.top
                // fontMetrics.top is negative, so with top -30, bottom 10 the height is 40 and the
                // term is 20 - 10 = 10; for band 0..100 the baseline is 60 and the glyph box spans
                // 30..70.
                val middleBaseLine =
                    (fontHeight / 2 - fontMetrics.bottom) + (top + bottom) * 0.5f
                return middleBaseLine
            }

        }
        object Top: TextVerticalGravity(){
            override fun getBaseLine(paint: Paint, text: String, top: Float, bottom: Float): Float {
                // Subtracting the negative top puts the ascent at the band top: band top 0 and
                // metrics top -30 give baseline 30.
                return top - paint.fontMetrics.top
            }
        }

        object Bottom: TextVerticalGravity(){
            override fun getBaseLine(paint: Paint, text: String, top: Float, bottom: Float): Float {
                val fontMetrics = paint.fontMetrics
                // Places the descent line exactly on the band bottom.
                return bottom - fontMetrics.bottom
            }
        }
    }

}
