package com.pelnotor.xh_handwriting;

import android.view.MotionEvent;

/**
 * Told of each touch the handwriting view draws with, in content coordinates.
 */
public interface MotionEventCallback {
    void onTouchEvent(MotionEvent event);
}
