/*
 * Only declares calls the handwriting view makes on the object that implements it. They cover
 * showing and validity-checking an editable shape, reading limits and sizes as ints, reading and
 * setting position and scale, and reporting the edit area with its bitmap.
 */
package com.pelnotor.xh_handwriting;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;

import com.pelnotor.xh_handwriting.inner.PathInfo;

/**
 * What the core handwriting view asks of the container that edits shapes and areas and moves the
 * canvas.
 */
public interface IScrollGeometryListener {
    void onShowEditGeometry(PathInfo pathInfo, Paint paint, DrawType drawType);

    boolean isGeometryInvalid(DrawType drawType, int currX, int currY, int nextX, int nextY);

    void handleEditableGeometry();

    int getLimitLeft();

    int getLimitTop();

    int getLimitRight();

    int getLimitBottom();

    int getGeometryRealWidth();

    int getGeometryRealHeight();

    int getDragPointRadius();

    boolean isCanScale();

    float getHandWritingX();

    float getHandWritingY();

    void onSetX(float x);

    void onSetY(float y);

    void onScale(float scaleSize);

    void onShowEditArea(int actionType, RectF areaF, RectF realAreaF, Bitmap bitmap);
}
