/*
 * Holds the settings for a letter paper preview: the background bitmap and its matrix, the space
 * and rect sizes, the row height, and the sizes and colors for the rise, content, inscribe and
 * inscribe-time text and the row dividers. isNeedReloadPaging compares only the fields that change
 * row layout, while equals, hashCode and toString cover every field in declaration order. Every
 * method records its entry and its exit through AppMethodBeat with one id per method, so each
 * return path closes the id it opened. Many fields are var and take part in equals and hashCode,
 * so a change made while the object sits in a hash-based collection breaks lookup.
 */
package com.xh.letterpar.modules.create.text.view.textpreview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.sp2px

/**
 * Pixel defaults are converted when the object is built. The content color #CC000000 has a higher
 * alpha than the #99000000 used for the other text. A data class copy shares the same Bitmap,
 * Rect, Matrix and Drawable references, so mutating picMatrix on a copy also changes the original.
 */
data class LetterTextPreviewPaper(
    val id: String,
    val pic: Bitmap,
    val spaceWith: Int,
    val spaceHeight: Int,
    val spaceUseRect: Rect,
    val productRect: Rect,
    var picMatrix: Matrix,
    var rowHeight: Int = dp2px(48f),
    var riseSize: Float = sp2px(14f),
    var riseColor: Int = Color.parseColor("#99000000"),
    var contentSize: Float = sp2px(17f),
    var contentColor: Int = Color.parseColor("#CC000000"),
    var inscribeSize: Float = sp2px(14f),
    var inscribeColor: Int = Color.parseColor("#99000000"),
    var inscribeTimeSize: Float = sp2px(14f),
    var inscribeTimeColor: Int = Color.parseColor("#99000000"),
    var inscribeBottom: Float = sp2px(7f),
    var inscribeTimeTop: Float = sp2px(7f),
    var rowDivideHeight: Int = dp2px(2f),
    var rowLineDivide: Drawable? = null,
    var pageLastRowShowDivide: Boolean = false
) {
    init {
        // The entry and exit marks carry the same id and nothing runs between them.
        AppMethodBeat.i(87119)
        AppMethodBeat.o(87119)
    }

    /**
     * 比较两个信纸preview配置项，判断是否需要重新布局
     */
    fun isNeedReloadPaging(other: LetterTextPreviewPaper): Boolean {
        AppMethodBeat.i(87172)
        // Only the usable rect, row height, divider height, rise size and content size are
        // checked. For example, two papers that differ only in contentColor or inscribeSize return
        // false, so the existing paging stays.
        if (spaceUseRect != other.spaceUseRect) {
            AppMethodBeat.o(87172)
            return true
        }
        if (rowHeight != other.rowHeight || rowDivideHeight != other.rowDivideHeight) {
            AppMethodBeat.o(87172)
            return true
        }

        // Float != compares by value, so 0.0f and -0.0f count as equal here, while a NaN size
        // always reports that a reload is needed.
        if (riseSize != other.riseSize || contentSize != other.contentSize) {
            AppMethodBeat.o(87172)
            return true
        }
        AppMethodBeat.o(87172)
        return false
    }

    /**
     * Each field is checked in declaration order and the first mismatch returns false, closing the
     * trace id on that path.
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(87181)
        if (this === other) {
            AppMethodBeat.o(87181)
            return true
        }
        if (other !is LetterTextPreviewPaper) {
            AppMethodBeat.o(87181)
            return false
        }

        if (id != other.id) {
            AppMethodBeat.o(87181)
            return false
        }
        if (pic != other.pic) {
            AppMethodBeat.o(87181)
            return false
        }
        if (spaceWith != other.spaceWith) {
            AppMethodBeat.o(87181)
            return false
        }
        if (spaceHeight != other.spaceHeight) {
            AppMethodBeat.o(87181)
            return false
        }
        if (spaceUseRect != other.spaceUseRect) {
            AppMethodBeat.o(87181)
            return false
        }
        if (productRect != other.productRect) {
            AppMethodBeat.o(87181)
            return false
        }
        if (picMatrix != other.picMatrix) {
            AppMethodBeat.o(87181)
            return false
        }
        if (rowHeight != other.rowHeight) {
            AppMethodBeat.o(87181)
            return false
        }
        // compareTo is used for Float fields, so NaN equals NaN and 0.0f differs from -0.0f. This
        // is the reverse of the != test in isNeedReloadPaging.
        if (riseSize.compareTo(other.riseSize) != 0) {
            AppMethodBeat.o(87181)
            return false
        }
        if (riseColor != other.riseColor) {
            AppMethodBeat.o(87181)
            return false
        }
        if (contentSize.compareTo(other.contentSize) != 0) {
            AppMethodBeat.o(87181)
            return false
        }
        if (contentColor != other.contentColor) {
            AppMethodBeat.o(87181)
            return false
        }
        if (inscribeSize.compareTo(other.inscribeSize) != 0) {
            AppMethodBeat.o(87181)
            return false
        }
        if (inscribeColor != other.inscribeColor) {
            AppMethodBeat.o(87181)
            return false
        }
        if (inscribeTimeSize.compareTo(other.inscribeTimeSize) != 0) {
            AppMethodBeat.o(87181)
            return false
        }
        if (inscribeTimeColor != other.inscribeTimeColor) {
            AppMethodBeat.o(87181)
            return false
        }
        if (inscribeBottom.compareTo(other.inscribeBottom) != 0) {
            AppMethodBeat.o(87181)
            return false
        }
        if (inscribeTimeTop.compareTo(other.inscribeTimeTop) != 0) {
            AppMethodBeat.o(87181)
            return false
        }
        if (rowDivideHeight != other.rowDivideHeight) {
            AppMethodBeat.o(87181)
            return false
        }
        if (rowLineDivide != other.rowLineDivide) {
            AppMethodBeat.o(87181)
            return false
        }

        // pageLastRowShowDivide is the last field, so its result decides equality once all the
        // other fields match.
        val isEqual = pageLastRowShowDivide == other.pageLastRowShowDivide
        AppMethodBeat.o(87181)
        return isEqual
    }

    /**
     * Folds every field into the result with the multiplier 31, in the same order as equals. Int
     * overflow simply wraps around.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(87180)
        var result = id.hashCode()
        result = 31 * result + pic.hashCode()
        result = 31 * result + spaceWith
        result = 31 * result + spaceHeight
        result = 31 * result + spaceUseRect.hashCode()
        result = 31 * result + productRect.hashCode()
        result = 31 * result + picMatrix.hashCode()
        result = 31 * result + rowHeight
        // toBits matches the compareTo rule in equals: 0.0f and -0.0f have different bits and give
        // different hashes, just as equals treats them as unequal.
        result = 31 * result + riseSize.toBits()
        result = 31 * result + riseColor
        result = 31 * result + contentSize.toBits()
        result = 31 * result + contentColor
        result = 31 * result + inscribeSize.toBits()
        result = 31 * result + inscribeColor
        result = 31 * result + inscribeTimeSize.toBits()
        result = 31 * result + inscribeTimeColor
        result = 31 * result + inscribeBottom.toBits()
        result = 31 * result + inscribeTimeTop.toBits()
        result = 31 * result + rowDivideHeight
        // A null divider adds 0.
        result = 31 * result + (rowLineDivide?.hashCode() ?: 0)
        // The Boolean adds 1 for true and 0 for false.
        result = 31 * result + (if (pageLastRowShowDivide) 1 else 0)
        AppMethodBeat.o(87180)
        return result
    }

    override fun toString(): String {
        AppMethodBeat.i(87179)
        // The field order follows the constructor, matching the format a generated data class
        // toString would produce.
        val string = "LetterTextPreviewPaper(" +
                    "id=$id" +
                    ", pic=$pic" +
                    ", spaceWith=$spaceWith" +
                    ", spaceHeight=$spaceHeight" +
                    ", spaceUseRect=$spaceUseRect" +
                    ", productRect=$productRect" +
                    ", picMatrix=$picMatrix" +
                    ", rowHeight=$rowHeight" +
                    ", riseSize=$riseSize" +
                    ", riseColor=$riseColor" +
                    ", contentSize=$contentSize" +
                    ", contentColor=$contentColor" +
                    ", inscribeSize=$inscribeSize" +
                    ", inscribeColor=$inscribeColor" +
                    ", inscribeTimeSize=$inscribeTimeSize" +
                    ", inscribeTimeColor=$inscribeTimeColor" +
                    ", inscribeBottom=$inscribeBottom" +
                    ", inscribeTimeTop=$inscribeTimeTop" +
                    ", rowDivideHeight=$rowDivideHeight" +
                    ", rowLineDivide=$rowLineDivide" +
                    ", pageLastRowShowDivide=$pageLastRowShowDivide" +
                    ")"
        AppMethodBeat.o(87179)
        return string
    }
}
