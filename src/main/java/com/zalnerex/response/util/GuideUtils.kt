/*
 * Shows tap-to-dismiss onboarding overlays on top of a root view. The first addGuidePage builds a
 * dark GuideFrameLayout. It wraps its color background in a CustomDrawable and hands that drawable
 * a rounded-rectangle path taken from the params. It can also place a hint image. A click removes
 * the overlay and then either shows params.next or calls listener.remove. The second overload adds
 * a lighter plain FrameLayout with no path. It places the hint image and an optional copy of the
 * original drawable, and calls the listener on the first click.
 */
package com.zalnerex.response.util

import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zalnerex.response.R
import com.zalnerex.response.widget.CustomDrawable
import com.zalnerex.response.widget.GuideFrameLayout

object GuideUtils {

     fun addGuidePage(rootView: ViewGroup, params: GuideParams, listener: RemoveListener) {
        val context = rootView.context

        val (x, y) = params.x to params.y
        // rx and ry are the right and bottom edges, so x=10 and width=100 give rx=110.
        val (rx, ry) = params.x + params.width to params.y + params.height

        val rect = RectF(x, y, rx, ry)

        val root = GuideFrameLayout(context)
        val iv = ImageView(context)

        root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_60_000000))

        val drawable = CustomDrawable(root.background)

        // A clickable overlay consumes touches, so the views underneath cannot be tapped while the
        // guide shows.
        root.isClickable = true

        val path = Path().apply {
            addRoundRect(rect, params.radius, params.radius, Path.Direction.CW)
        }

        drawable.setSrcPath(path)

        // The wrapper is built from the plain color background set above, so this swap must come
        // after setBackgroundColor.
        root.background = drawable

        params.resId?.let {

            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = params.layoutGravity
                // Margins depend on gravity. CENTER_HORIZONTAL with y=300 and imageY=120 gives
                // topMargin 180, above the highlight. Any other gravity value leaves both margins
                // at 0.
                when (params.layoutGravity) {
                    Gravity.CENTER_HORIZONTAL -> {
                        topMargin = params.y.toInt() - params.imageY
                    }
                    Gravity.CENTER_VERTICAL -> {
                        leftMargin = params.x.toInt() + params.imageX
                    }
                    Gravity.NO_GRAVITY -> {
                        topMargin = params.y.toInt() - params.imageY
                        leftMargin = params.x.toInt() + params.imageX
                    }
                }
            }

            root.addView(iv, layoutParams)
            iv.setImageResource(it)
        }

        rootView.addView(root, params.params)

        root.onClick {

            rootView.removeView(root)

            // The current page is removed before the next is added, so only one overlay is on
            // screen. The listener fires once, after the last page in the chain.
            params.next?.let {
                addGuidePage(rootView, it, listener)
            } ?: listener.remove()
        }
    }

    fun addGuidePage(rootView: ViewGroup, params: GuideParams, listener: RemoveListener,originDrawable:Drawable?) {
        val context = rootView.context

        val root = FrameLayout(context)

        root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_40_000000))

        root.isClickable = true

        params.resId?.let {

            val iv = ImageView(context)

            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Here imageY is added, placing the image below the point, while the first
                // overload subtracts it.
                topMargin = params.y.toInt() + params.imageY
                leftMargin = params.x.toInt() + params.imageX
            }

            iv.setImageResource(it)

            root.addView(iv, layoutParams)

            // The original drawable is nested in the resId block, so it is shown only when a hint
            // image exists.
            originDrawable?.let {

                val originIv = ImageView(context)
                originIv.setImageDrawable(it)

                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The copy sits exactly at x and y, with no image offsets.
                    topMargin = params.y.toInt()
                    leftMargin = params.x.toInt()
                }

                root.addView(originIv, layoutParams)
            }
        }

        rootView.addView(root, params.params)

        root.onClick {

            rootView.removeView(root)

            // This overload ignores params.next, so it always ends after one page.
            listener.remove()

        }
    }

    interface RemoveListener {
        fun remove()
    }

    /**
     * x, y, width and height describe the highlight rectangle; x and y are truncated to Int when
     * used as margins. next links pages into a chain.
     */
    class GuideParams {
        var x: Float = 0F
        var y: Float = 0F
        var width: Float = 0F
        var height: Float = 0F
        var radius = 0F
        var resId: Int? = null
        var layoutGravity = Gravity.NO_GRAVITY
        var imageX = 0
        var imageY = 0
        var params: ViewGroup.LayoutParams? = null
        var next: GuideParams? = null
    }

}
