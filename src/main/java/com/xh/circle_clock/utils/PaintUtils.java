/*
 * Hands out Paint objects for drawing: copies of one stroked, rounded, anti-aliased template, plus
 * one shared dashed edge paint. Both are built once in the static initializer. The getNewPaint
 * overloads copy the template and pass it through setPathPaint, where a null style, a color of -1
 * or a negative width leaves that setting as the template had it.
 */
package com.xh.circle_clock.utils;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class PaintUtils {
    private static volatile Paint sPaint;
    private static volatile Paint sEdgePaint;
    private static volatile DashPathEffect sEdgePathEffect;

    static {
        sPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        sEdgePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The interval array alternates on and off lengths, and the dash pattern starts at phase
        // 1.
        sEdgePathEffect = new DashPathEffect(new float[]{4, 8, 4, 8}, 1);

        // 填充模式为描边
        sPaint.setStyle(Paint.Style.STROKE);
        // 画笔连接处为圆角
        sPaint.setStrokeJoin(Paint.Join.ROUND);
        sPaint.setStrokeCap(Paint.Cap.ROUND);

        sEdgePaint.setStrokeWidth(1);
        sEdgePaint.setStyle(Paint.Style.STROKE);
        sEdgePaint.setPathEffect(sEdgePathEffect);
    }

    /**
     * Returns the same shared instance each time after recoloring it, so a caller still holding an
     * earlier result sees its color change as well.
     */
    public synchronized static Paint getEdgePaint(int color) {
        sEdgePaint.setColor(color);
        return sEdgePaint;
    }

    public synchronized static Paint getNewPaint() {
        return new Paint(sPaint);
    }

    public synchronized static Paint getNewPaint(int color) {
        // A width of -1 is negative, so the template's stroke width is kept.
        return getNewPaint(null, color, -1);
    }

    public synchronized static Paint getNewPaint(int color, float strokeWidth) {
        return getNewPaint(null, color, strokeWidth);
    }

    public synchronized static Paint getNewPaint(Paint.Style style, int color) {
        return getNewPaint(style, color, -1);
    }

    public synchronized static Paint getNewPaint(Paint.Style style, int color, float strokeWidth) {
        Paint paint = new Paint(sPaint);
        // The color is set before setPathPaint because that method skips a color of -1, which as
        // an ARGB int is opaque white 0xFFFFFFFF; without this line, white would stay the template
        // color.
        paint.setColor(color);
        return setPathPaint(paint, style, color, strokeWidth);
    }

    public synchronized static Paint setPathPaint(Paint paint, Paint.Style style, int color, float strokeWidth) {
        if (style != null) {
            paint.setStyle(style);
        }

        if (color != -1) {
            paint.setColor(color);
        }

        if (strokeWidth >= 0) {
            paint.setStrokeWidth(strokeWidth);
        }

        return paint;
    }
}
