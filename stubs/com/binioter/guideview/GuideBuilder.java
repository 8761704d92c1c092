// Stand-in for GuideView's GuideBuilder (not served here): collects the target view, the look of
// the mask and the components, and makes the Guide (which it keeps, see getGuide).
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View targetView;
    int alpha = 150;
    int highTargetCorner;
    int highTargetPadding;
    boolean outsideTouchable;
    boolean needDrawTarget = true;
    boolean overlayTarget;
    boolean autoDismiss = true;
    OnVisibilityChangedListener visibilityListener;
    final List<Component> components = new ArrayList<>();
    private Guide guide;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Mask alpha, 0 to 255.
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /**
     * Corner radius of the highlight, in dp.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    /**
     * Space around the target inside the highlight, in dp.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    /**
     * Whether touches outside the components pass through the mask to the views below.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    /**
     * Whether a copy of the target is drawn over the mask.
     */
    public GuideBuilder setNeedDrawTarget(boolean needDrawTarget) {
        this.needDrawTarget = needDrawTarget;
        return this;
    }

    /**
     * Whether the mask covers the target too instead of leaving a hole over it.
     */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /**
     * Whether a tap on the mask dismisses the guide.
     */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        guide = new Guide(this);
        return guide;
    }

    /**
     * The guide made by the last createGuide, or null before it.
     */
    public Guide getGuide() {
        return guide;
    }

    public interface OnVisibilityChangedListener {
        void onShown(Guide guide);

        void onDismiss(Guide guide);
    }
}
