package com.xh.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer of the player that holds the board's handwriting, pictures and videos.
 */
public class CwpContainerFrameLayout extends FrameLayout {

    public CwpContainerFrameLayout(Context context) {
        super(context);
    }

    public CwpContainerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
