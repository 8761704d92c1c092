/*
 * Pull-to-refresh layout that decides per gesture whether its parent may intercept touches: it
 * blocks the parent on down, frees it while the gesture moves mostly sideways, and locks it out
 * again once the gesture moves mostly vertically. The lock stays until up or cancel resets it.
 */
package com.zalnerex.response.service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    /**
     * Set on the first vertical-leaning move; after that, sideways movement no longer releases the
     * parent for the rest of the gesture.
     */
    private boolean beginScrolll;
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                beginScrolll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                // Compares total travel since the down point, not the last step; for example a
                // move from (0,0) to (30,10) counts as sideways.
                if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                    if (!beginScrolll) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    beginScrolll = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                beginScrolll = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
