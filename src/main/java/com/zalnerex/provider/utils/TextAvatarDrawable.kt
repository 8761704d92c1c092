/*
 * Draws a filled circle whose colour is picked from four by the id, with the last two characters
 * of the name centred in white. The alpha and the colour filter apply to both the circle and the
 * text.
 */
package com.zalnerex.provider.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A round avatar with the last two characters of a name, its colour picked by the user id.
 */
open class TextAvatarDrawable(text: String?, id: Long) : Drawable() {
    private val avatarText = CPVDAvatar.subLast2(text)
    /**
     * The index is abs(id) mod 4, e.g. id 6 gives 2 and id -5 gives 1.
     */
    private val avatarColor = COLORS[(Math.abs(id) % COLORS.size).toInt()]
    private val avatarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * A single alpha is shared by circle and text; 0xff is fully opaque.
     */
    protected var drawAlpha = 0xff

    override fun draw(canvas: Canvas) {
        // The radius fits the shorter side, so bounds of 100x60 draw a circle of radius 30.
        val radius = Math.min(bounds.width(), bounds.height()) / 2f
        avatarPaint.color = avatarColor
        avatarPaint.alpha = drawAlpha
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, avatarPaint)
        avatarPaint.color = Color.WHITE
        avatarPaint.alpha = drawAlpha
        // Text size scales with the radius: radius 30 gives 22.2.
        avatarPaint.textSize = radius * 0.74f
        val textBounds = Rect()
        // The measured glyph box is used for centring, because drawText places text by its
        // baseline origin and not by its visible edges.
        avatarPaint.getTextBounds(avatarText, 0, avatarText.length, textBounds)
        // Subtracting textBounds.left and top moves from the baseline origin to the glyph box, and
        // half of the leftover space centres it.
        canvas.drawText(
            avatarText,
            bounds.left.toFloat() - textBounds.left + (bounds.width() - textBounds.width()) / 2,
            bounds.top.toFloat() - textBounds.top + (bounds.height() - textBounds.height()) / 2,
            avatarPaint
        )
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        avatarPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent, because the corners outside the circle stay transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        val COLORS = intArrayOf(
            Color.parseColor("#88B5FF"),
            Color.parseColor("#F7A08C"),
            Color.parseColor("#7CDA9C"),
            Color.parseColor("#F6C86F")
        )
    }
}
