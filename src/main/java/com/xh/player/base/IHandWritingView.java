package com.xh.player.base;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.pelnotor.xh_handwriting.DrawType;

/**
 * A handwriting layer the player replays pen actions into.
 */
public interface IHandWritingView {
    /**
     * Clears the strokes, the undo history and the pen mark.
     */
    void reset();

    void setHidePenMark(boolean hidePenMark);

    /**
     * Shows the pen mark at (x, y), unless hidden.
     */
    void drawPenMark(int x, int y);

    void backward();

    void forward();

    float getStrokeScale();

    void setStrokesScaleOffset(float strokesScaleOffset);

    /**
     * Feeds a recorded touch; isNoPathPen marks one recorded without the start of its stroke.
     */
    void pourIntoTouchEvent(MotionEvent event, boolean isNoPathPen);

    void restoreActionType(RectF rectF, int actionType, float offsetX, float offsetY);

    void restoreToGeometryOnly(String strokes);

    void restoreToImage(String strokes);

    void setPaintSizeThreshold(float paintSizeThreshold);

    void setPenColor(int color);

    void updateRubberSize(int rubberSize);

    void clearCurrentHandWritingView();

    void setAxisUnit(int axisUnit);

    void setDraftLayerVisible(boolean visible);

    void setDrawType(DrawType drawType);

    void setToRubber();

    void setToWriting();
}
