package com.pelnotor.xh_handwriting.listener;

import android.view.ScaleGestureDetector;

/**
 * Drag, fling and pinch callbacks of {@link com.pelnotor.xh_handwriting.CustomGestureDetector}.
 */
public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    boolean onScaleBegin(ScaleGestureDetector detector);

    boolean onScale(ScaleGestureDetector detector);

    void onScaleEnd(ScaleGestureDetector detector);

    /**
     * Drops any views the listener holds on to.
     */
    void release();
}
