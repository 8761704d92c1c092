/*
 * Supplies preconfigured Paint objects: a dashed edge paint, a round-capped stroke paint for
 * paths, an eraser paint that clears pixels, and a bitmap paint. Most getters reconfigure and
 * return the same static instance, so a Paint returned earlier changes when a later call
 * reconfigures it; getNewPathPaint returns a copy instead. All methods are static synchronized, so
 * one reconfiguration does not interleave with another, though callers still share the returned
 * object.
 */
package com.pelnotor.xh_handwriting.utils;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.xh.xhcore.common.util.DensityUtil;

public class PaintUtils {
    private static volatile Paint sEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private static volatile Paint sPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private static volatile Paint sRubberPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private static volatile Paint sBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private static volatile PorterDuffXfermode sXFerMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Dashes 4 units long with gaps of 8, repeated, with a phase of 1.
     */
    private static volatile DashPathEffect sAreaPathEffect = new DashPathEffect(new float[]{4, 8, 4, 8}, 1);
    /**
     * Computed once when the class loads, from 2 dp converted to pixels.
     */
    private static float sDefStrokeWidth = DensityUtil.dp2px(2);

    static {
        sEdgePaint.setStrokeWidth(sDefStrokeWidth);
        sEdgePaint.setStyle(Paint.Style.STROKE);
        sEdgePaint.setPathEffect(sAreaPathEffect);

        sPathPaint.setStyle(Paint.Style.STROKE);
        sPathPaint.setStrokeWidth(sDefStrokeWidth);
        sPathPaint.setStrokeJoin(Paint.Join.ROUND);
        sPathPaint.setStrokeCap(Paint.Cap.ROUND);

        sRubberPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        sRubberPaint.setStrokeJoin(Paint.Join.ROUND);
        sRubberPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Only the color changes; the width, style and dash effect set in the static block stay as
     * they are.
     */
    public static synchronized Paint updateDashPaint(int color) {
        sEdgePaint.setColor(color);
        return sEdgePaint;
    }

    public static synchronized Paint getAreaEdgePaint() {
        return updateDashPaint(Color.GRAY);
    }

    //每次获取新的笔
    public static synchronized Paint getNewPathPaint() {
        // The copy takes whatever state sPathPaint holds at the moment, including the settings
        // from the last getPathPaint call.
        return new Paint(sPathPaint);
    }

    public static synchronized Paint getPathPaint(PathEffect pathEffect, Paint.Style style, int color) {
        // Resets the width to the default, overriding any width set by an earlier call to the
        // four-argument overload.
        setPathPaint(sPathPaint, pathEffect, style, color, sDefStrokeWidth);
        return sPathPaint;
    }

    public static synchronized Paint getPathPaint(PathEffect pathEffect, Paint.Style style, int color, float strokeWidth) {
        setPathPaint(sPathPaint, pathEffect, style, color, strokeWidth);
        return sPathPaint;
    }

    public static synchronized void setPathPaint(Paint paint, PathEffect pathEffect, Paint.Style style, int color) {
        setPathPaint(paint, pathEffect, style, color, sDefStrokeWidth);
    }

    public static synchronized void setPathPaint(Paint paint, PathEffect pathEffect, Paint.Style style, int color, float strokeWidth) {
        // The references are compared by identity, so setPathEffect runs only when a different
        // object (or null) is passed.
        if (paint.getPathEffect() != pathEffect) {
            paint.setPathEffect(pathEffect);
        }
        paint.setStyle(style);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    public static synchronized Paint getRubberPaint(float strokeWidth) {
        sRubberPaint.setStrokeWidth(strokeWidth);
        // The CLEAR mode turns drawn pixels transparent, which erases them; the path effect is
        // removed so eraser strokes are solid.
        sRubberPaint.setXfermode(sXFerMode);
        sRubberPaint.setPathEffect(null);
        return sRubberPaint;
    }

    public static synchronized Paint getBitmapPaint() {
        return sBitmapPaint;
    }

    /**
     * Only the style and path effect are touched, so the paint keeps its color and stroke width.
     */
    public static synchronized void update(Paint paint, Paint.Style style, PathEffect pathEffect) {
        if (paint.getPathEffect() != pathEffect) {
            paint.setPathEffect(pathEffect);
        }
        paint.setStyle(style);
    }
}
