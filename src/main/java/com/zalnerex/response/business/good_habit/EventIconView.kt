/*
 * A custom View that draws one character centred on a shape bitmap. setText keeps only the first
 * character and picks a mode. In normal mode, background and text colours come from
 * EventIconViewConfigHelper, and the shape is filled with the background colour by masking. In
 * isDown mode, the raw bitmap is drawn with white text. The bitmap is decoded in init and scaled
 * to the measured size on the first draw. shapeRect then holds the scaled size, which is used for
 * centring.
 */
package com.zalnerex.response.business.good_habit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Xfermode
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.provider.core.font.FontProvider
import com.zalnerex.provider.core.font.FontType
import com.zalnerex.response.R

class EventIconView : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewRectF = RectF()

    private var shape: Bitmap? = null
    private var text: String? = null

    private val color = ColorDrawable()

    /**
     * True fills the shape with the config colour through a mask; false draws the bitmap as
     * decoded.
     */
    private var drawColor: Boolean = true

    /**
     * Set after each decode and cleared once the bitmap has been scaled, so scaling runs once per
     * decode; later size changes do not rescale.
     */
    private var needScaled = true


    private val shapeRect = Rect()

    /**
     * DST_IN keeps the pixels already drawn only where the bitmap drawn on top is opaque, scaled
     * by its alpha.
     */
    private val xfermodeValue by lazy {
        PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val xfermode: Xfermode
        get() = xfermodeValue


    private val textPaintValue by lazy {
        Paint().apply {
            isAntiAlias = true
            // 20dp converted to pixels for the current screen density.
            textSize = DensityUtil.dp2px(20F).toFloat()
            typeface = FontProvider.getTypeface(FontType.SANS_MEDIUM)
        }
    }

    private val textPaint
        get() = textPaintValue

    private val textBounds = Rect()

    private val bgPaintValue: Paint by lazy {
        Paint().apply { isAntiAlias = true }
    }

    private val bgPaint
        get() = bgPaintValue


    init {
        setShape(R.drawable.ic_good_habit_event_shape_bg)
    }

    fun setText(text: String?, isDown: Boolean = false) {
        this.text = getFirstCodePointText(text)
        drawColor = !isDown
        if (drawColor) {
            setIconViewConfig(EventIconViewConfigHelper.getColor(this.text))
        } else {
            textPaint.color = Color.WHITE
        }
        invalidate()
    }

    private fun getFirstCodePointText(text: String?): String? {
        // Null, empty and one-char strings are returned unchanged.
        if (text.isNullOrEmpty() || text.length == 1) return text
        //取第一个完整字符
        val offset = (TextUtils.getOffsetAfter(text, 0)).coerceAtLeast(1)
        return text.substring(0, offset)
    }

    private fun setIconViewConfig(config: EventIconViewConfigHelper.IconViewConfig) {
        setColor(config.bgColorInt)
        textPaint.color = config.textColorInt
    }

    private fun setShape(@DrawableRes res: Int) {
        shape = BitmapFactory.decodeResource(resources, res)
        needScaled = true
    }


    private fun setColor(@ColorInt color: Int) {
        this.color.color = color
    }


    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        viewRectF.set(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
        // The rect is set before the null check; drawing happens only after super.draw has painted
        // any background.
        canvas ?: return
        checkScaledBitmap(measuredWidth, measuredHeight)
        drawShape(canvas, viewRectF)
        drawText(canvas, viewRectF)
    }

    private fun checkScaledBitmap(w: Int, h: Int) {
        shape ?: return
        if (needScaled) {
            // The decoded bitmap is replaced by its scaled copy, so later draws reuse it.
            shape = scaledBitmap(shape!!, w, h)
            shapeRect.set(0, 0, shape!!.width, shape!!.height)
            needScaled = false
        }
    }

    private fun scaledBitmap(bitmap: Bitmap, w: Int, h: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }


    private fun drawShape(canvas: Canvas, rectF: RectF) {
        shape ?: return
        if (drawColor) {
            // An offscreen layer confines the DST_IN mask to the colour drawn inside it, leaving
            // content beneath the view untouched.
            val save = canvas.saveLayer(
                rectF.left,
                rectF.top,
                rectF.right,
                rectF.bottom,
                bgPaint,
                Canvas.ALL_SAVE_FLAG
            )
            // The colour rect is inset 2 px on every side of the bitmap's area. For a 120x120 view
            // and bitmap, dstLeft is 60 - 60 = 0 and the bounds run from 2 to 118.
            val off = 2
            val dstLeft = rectF.centerX() - shapeRect.centerX()
            val dstTop = rectF.centerY() - shapeRect.centerY()
            color.setBounds(
                dstLeft.toInt() + off,
                dstTop.toInt() + off,
                dstLeft.toInt() + shapeRect.width() - off,
                dstTop.toInt() + shapeRect.height() - off
            )
            color.draw(canvas)
            // The xfermode is applied only to this bitmap draw and cleared afterwards, so
            // saveLayer and the isDown branch use bgPaint plainly.
            bgPaint.xfermode = xfermode
            canvas.drawBitmap(shape!!, dstLeft, dstTop, bgPaint)
            bgPaint.xfermode = null
            // Restoring composites the masked layer back onto the canvas.
            canvas.restoreToCount(save)
        } else {
            canvas.drawBitmap(
                shape!!,
                rectF.centerX() - shapeRect.centerX(),
                rectF.centerY() - shapeRect.centerY(),
                bgPaint
            )
        }
    }

    private fun drawText(canvas: Canvas, rectF: RectF) {
        text?.let {
            drawCenterText(canvas, textPaint, it, rectF)
        }
    }


    private fun drawCenterText(canvas: Canvas, paint: Paint, text: String, rectF: RectF) {
        paint.textAlign = Paint.Align.CENTER
        paint.getTextBounds(text, 0, text.length, textBounds)
        // The baseline is shifted so the glyph bounds are centred. With centerY 50, top -15 and
        // bottom 5, the height is 20, so y = 50 + 10 - 5 = 55 and the glyph spans 40 to 60.
        val y = rectF.centerY() + textBounds.height() / 2 - textBounds.bottom
        canvas.drawText(text, rectF.centerX(), y, paint)
    }
}
