package com.xh.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The player's board viewport: it scrolls and zooms its content as recorded, while the viewer may
 * scroll it only when allowed. The canvas scale is the fixed course-to-screen scale; zoom and the
 * matrix are recorded on top of it.
 */
public class DrawableScrollView extends FrameLayout {
    private float canvasScale = 1f;
    private float zoom = 1f;
    private boolean freezeScroll;
    private boolean interceptTouchEvent = true;
    private float lastTouchY;

    public DrawableScrollView(Context context) {
        super(context);
    }

    public DrawableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanvasScale(float canvasScale) {
        this.canvasScale = canvasScale;
    }

    /**
     * Back to no recorded scroll or zoom.
     */
    public void resetImitate() {
        zoom = 1f;
        applyTransform(1f, 0f, 0f);
        scrollTo(0, 0);
    }

    public void setFreezeScroll(boolean freezeScroll) {
        this.freezeScroll = freezeScroll;
    }

    /**
     * True keeps touches from the content and from the viewer's own scrolling.
     */
    public void requestInterceptTouchEvent(boolean intercept) {
        this.interceptTouchEvent = intercept;
    }

    /**
     * Scrolls to a recorded position, in course units.
     */
    public void handlerScroll(int scrollX, int scrollY) {
        if (freezeScroll) {
            return;
        }
        scrollTo(Math.round(scrollX * canvasScale), Math.round(scrollY * canvasScale));
    }

    /**
     * Zooms the content to zoom around (pivotX, pivotY) in view pixels.
     */
    public void setScale(float zoom, float pivotX, float pivotY) {
        this.zoom = zoom;
        applyTransform(zoom, pivotX, pivotY);
    }

    /**
     * Applies a recorded page matrix: scale around (x, y) in view pixels.
     */
    public void updateMatrix(float scale, float x, float y) {
        applyTransform(scale, x, y);
    }

    private void applyTransform(float scale, float pivotX, float pivotY) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPivotX(pivotX);
            getChildAt(i).setPivotY(pivotY);
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchEvent || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interceptTouchEvent || freezeScroll) {
            return interceptTouchEvent;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(lastTouchY - event.getY());
                lastTouchY = event.getY();
                int maxScroll = getChildCount() == 0 ? 0
                        : Math.max(0, Math.round(getChildAt(0).getHeight() * zoom) - getHeight());
                scrollTo(getScrollX(), Math.max(0, Math.min(maxScroll, getScrollY() + dy)));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
