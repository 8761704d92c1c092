package com.xh.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that the viewer cannot touch: the replay alone drives it.
 */
public class UnTouchableWebView extends WebView {

    public UnTouchableWebView(Context context) {
        super(context);
    }

    public UnTouchableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
