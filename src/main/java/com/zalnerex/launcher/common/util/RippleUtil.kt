/*
 * Builds RippleDrawable touch feedback from color resources and installs it on views. Below
 * Lollipop, where RippleDrawable is unavailable, it returns the plain drawable or leaves the view
 * alone. Every ripple takes its color from getColorStateList and gets a null mask, so it is masked
 * against its content layer. setHotspotBounds confines an existing ripple to a square around a
 * point.
 */
package com.zalnerex.launcher.common.util

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.R

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object RippleUtil {

    /**
     * 获取水波纹效果
     */
    @JvmStatic
    fun getRippleDrawable(drawable: Int, pressed: Int): Drawable {
        AppMethodBeat.i(11455)
        val mContext = XhBaseApplication.mContext
        // Below API 21 the pressed color is ignored and the drawable resource comes back
        // unchanged. Resources are resolved through XhBaseApplication.mContext.
        val result: Drawable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mContext.resources.getDrawable(drawable)
        } else {
            RippleDrawable(
                getColorStateList(mContext.resources.getColor(pressed)),
                mContext.getDrawable(drawable), null
            )
        }
        AppMethodBeat.o(11455)
        return result
    }

    /**
     * 将按钮背景改为水波纹样式
     */
    @JvmStatic
    fun convertToRippleDrawable(view: View, pressed: Int = R.color.color_1A000000) {
        AppMethodBeat.i(11458)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppMethodBeat.o(11458)
            return
        }
        // The existing background becomes the ripple's content, so the original look stays and the
        // ripple draws over it.
        view.background = RippleDrawable(
            getColorStateList(view.context.resources.getColor(pressed)),
            view.background,
            null
        )
        AppMethodBeat.o(11458)
    }

    /**
     * 将按钮背景改为水波纹样式，该view没有背景时使用白色背景
     */
    @JvmStatic
    @JvmOverloads
    fun convertToRippleDrawableWithoutBackground(
        view: View,
        pressed: Int = R.color.color_1A000000
    ) {
        AppMethodBeat.i(11462)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 5.0 以下的不处理
            AppMethodBeat.o(11462)
            return
        }
        val background = view.background
        // A view without a background gets a white ColorDrawable as content, which gives the
        // ripple a layer to draw and clip against.
        val rippleDrawable = RippleDrawable(
            getColorStateList(view.context.resources.getColor(pressed)),
            background ?: ColorDrawable(Color.WHITE),
            null
        )
        view.background = rippleDrawable
        AppMethodBeat.o(11462)
    }

    /**
     * 设置该rippleDrawable 的中心点和范围
     */
    @JvmStatic
    fun setHotspotBounds(centerX: Int, centerY: Int, radius: Int, rippleDrawable: RippleDrawable) {
        AppMethodBeat.i(11467)
        // 为中线垂直于水平线的等腰直角三角形长边的一半，简单画下图就能得出了
        val squareTriangleNum = (radius / Math.sqrt(2.0)).toInt()
        val left = centerX - squareTriangleNum
        val right = centerX + squareTriangleNum
        val top = centerY - squareTriangleNum
        val bottom = centerY + squareTriangleNum
        rippleDrawable.setHotspotBounds(left, top, right, bottom)
        AppMethodBeat.o(11467)
    }

    @JvmStatic
    private fun getColorStateList(pressed: Int): ColorStateList {
        AppMethodBeat.i(11475)
        // Both entries carry the same color. The empty state set matches any state and must stay
        // last, because ColorStateList uses the first spec that matches.
        val drawableColor = intArrayOf(pressed, pressed)
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colorStateList = ColorStateList(states, drawableColor)
        AppMethodBeat.o(11475)
        return colorStateList
    }

}
