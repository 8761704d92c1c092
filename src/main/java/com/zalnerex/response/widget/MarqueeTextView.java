/*
 * Single-line text view that scrolls overflowing text as a repeating marquee without needing real
 * focus. The constructor sets up marquee ellipsizing. isFocused always reports true, which keeps
 * TextView's marquee running. The focus-change overrides pass only gains of focus to super, so
 * losing focus never stops the scrolling.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(12296);
        // 获焦选择
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        // -1 makes the marquee repeat indefinitely.
        setMarqueeRepeatLimit(-1);//跑马灯重复设置
        setFocusableInTouchMode(true);
        AppMethodBeat.o(12296);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        AppMethodBeat.i(12297);
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        AppMethodBeat.o(12297);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        AppMethodBeat.i(12326);
        if (focused)
            super.onWindowFocusChanged(focused);
        AppMethodBeat.o(12326);
    }

    // 必须要覆写，否则无法展示滚动效果
    @Override
    public boolean isFocused() {
        return true;
    }
}
