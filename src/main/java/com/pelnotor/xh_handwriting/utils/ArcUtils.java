/*
 * Helpers for drawing arc guides on a Canvas: the angle of a vector in degrees, a path stroked in
 * a given color, a small centre dot and a dashed line. Each drawing helper changes the caller's
 * Paint (color, style or path effect), draws, and then restores the old value, so one Paint can be
 * shared across calls. The dash helpers reuse one static Path, which is reset on each call.
 */
package com.pelnotor.xh_handwriting.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

public class ArcUtils {
    public static final float DEF_SWEEP_ANGLE = 10f;
    public static RectF sArcBounds = new RectF();
    public static int sDashLineColor = Color.parseColor("#32b48c");
    private static Path sDashPath = new Path();

    /**
     * Passes the vector from point 1 to point 2, so (0,0) to (0,10) gives 90; with screen y
     * pointing down, that is straight down.
     */
    public static float getArcDegree(float pointX1, float pointY1, float pointX2, float pointY2) {
        return getArcDegree(pointX2 - pointX1, pointY2 - pointY1);
    }

    /**
     * The two arguments are the x and y components of a vector. atan2(y, x) gives (-180, 180],
     * with 0 along +x. For example (1, 1) gives 45 and (-1, 0) gives 180.
     */
    public static float getArcDegree(float dx, float dy) {
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    public static void drawArcPath(Canvas canvas, Path arcPath, Paint paint, int color) {
        // The color is saved first so that the caller's paint keeps its own color after the draw.
        int oldColor = paint.getColor();
        paint.setColor(color);
        canvas.drawPath(arcPath, paint);
        paint.setColor(oldColor);
    }

    //画中心点
    public static void drawArcCenter(Canvas canvas, float centerX, float centerY, Paint paint) {
        Paint.Style oldStyle = paint.getStyle();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE makes even a STROKE paint draw a solid dot of radius 2 canvas units.
        canvas.drawCircle(centerX, centerY, 2, paint);
        paint.setStyle(oldStyle);
    }

    public static void drawArcRadiusDashLine(Canvas canvas, float startX, float startY, float stopX, float stopY, PathEffect pathEffect, Paint paint) {
        // sDashLineColor is public and mutable, so changing it affects every later radius line.
        drawDashLine(canvas, startX, startY, stopX, stopY, pathEffect, paint, sDashLineColor);
    }

    public static void drawDashLine(Canvas canvas, float startX, float startY, float stopX, float stopY, PathEffect pathEffect, Paint paint, int color) {
        // The path is static and shared, so the previous segment must be cleared before the new
        // one is added.
        sDashPath.reset();
        sDashPath.moveTo(startX, startY);
        sDashPath.lineTo(stopX, stopY);
        PathEffect oldPathEffect = paint.getPathEffect();
        int oldColor = paint.getColor();
        paint.setPathEffect(pathEffect);
        paint.setColor(color);
        canvas.drawPath(sDashPath, paint);
        paint.setPathEffect(oldPathEffect);
        paint.setColor(oldColor);
    }
}
