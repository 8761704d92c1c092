package com.xh.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the board's background pictures and the pictures and videos put on it while recording,
 * drawn at the board's scale. Background pictures are kept apart from the others.
 */
public class ImageContainerFrameLayout extends FrameLayout {
    private static final String AFTER_IMAGE_VIEW = "AfterImageView";
    private final List<View> bgViews = new ArrayList<>();

    public ImageContainerFrameLayout(Context context) {
        super(context);
    }

    public ImageContainerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addBgImageView(View bgView) {
        bgViews.add(bgView);
        addView(bgView, 0);
    }

    public void removeBgPictures() {
        for (View view : bgViews) {
            removeView(view);
        }
        bgViews.clear();
    }

    /**
     * Removes the pictures put on the board while recording, keeping the background.
     */
    public void removeAfterImageView() {
        List<View> after = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (AFTER_IMAGE_VIEW.equals(child.getTag())) {
                after.add(child);
            }
        }
        for (View view : after) {
            removeView(view);
        }
    }

    /**
     * Scales the content from the top left corner.
     */
    public void setCanvasScale(float scale) {
        setPivotX(0);
        setPivotY(0);
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void removeAllViews() {
        bgViews.clear();
        super.removeAllViews();
    }
}
