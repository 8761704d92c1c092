package com.xh.player.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The handwriting layer of board and slide courses.
 */
public class PowerPointHandWritingViewWrapper extends BaseHandWritingViewWrapper {

    public PowerPointHandWritingViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The main layer's strokes, as the handwriting view writes them.
     */
    public String getStrokes() {
        return handWritingView.getStrokes();
    }
}
