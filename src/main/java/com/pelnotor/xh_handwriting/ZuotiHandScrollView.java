/*
 * A deprecated ScrollView that tells a listener, on each event it is asked to intercept, whether
 * the first pointer is a stylus. Stylus events are never intercepted, so they reach the child
 * views. Other tools fall back to ScrollView's own logic and can still start a scroll.
 */
package com.pelnotor.xh_handwriting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.pelnotor.xh_handwriting.utils.HWLogUtils;

/**
 * <pre>
 *     desc   :   答题扩展区域
 * </pre>
 */
@Deprecated
public class ZuotiHandScrollView extends ScrollView {

    private static final String TAG = "ZuotiHandScrollView";

    /**
     * These are the tag values for HandScrollViewCallback.back: TAG_PEN for stylus input and
     * TAG_TOUCH for any other tool, and both calls here pass null as the value.
     */
    public static final int TAG_TOUCH = 0;
    public static final int TAG_PEN = 1;

    public HandScrollViewCallback getCallback() {
        return callback;
    }

    public void setCallback(HandScrollViewCallback callback) {
        this.callback = callback;
    }

    private HandScrollViewCallback callback;
    public interface HandScrollViewCallback {
        void back(int tag, Object value);
    }

    public ZuotiHandScrollView(Context context) {
        super(context);
    }

    public ZuotiHandScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuotiHandScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each return path calls AppMethodBeat.o with the same id as this i call, so any new
        // return needs one too.
        AppMethodBeat.i(53445);
        // Only pointer 0 is checked, so its tool decides for the whole event.
        int toolType = event.getToolType(0);
        if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
            if (HandWritingViewHelper.DEBUG) {
                HWLogUtils.i(TAG, "onInterceptTouchEvent() >>> toolType == TOOL_TYPE_STYLUS");
            }
            if (callback != null) {
                callback.back(TAG_PEN, null);
            }
            AppMethodBeat.o(53445);
            return false;
        } else {
            if (callback != null) {
                callback.back(TAG_TOUCH, null);
            }
            boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
            AppMethodBeat.o(53445);
            return onInterceptTouchEvent;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(53453);
        super.onLayout(changed, l, t, r, b);
        if (HandWritingViewHelper.DEBUG) {
            HWLogUtils.i(TAG, "changed = [" + changed + "], l = [" + l + "], t = [" + t + "], r = [" + r + "], b = [" + b + "]");
        }
        AppMethodBeat.o(53453);
    }
}
