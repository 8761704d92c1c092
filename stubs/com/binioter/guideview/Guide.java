// Stand-in for GuideView's Guide (not served here): a mask laid over the activity's window that
// dims everything but the target (unless told to cover it too) and places the components around
// the target.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        if (maskView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            maskView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onShown(this);
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (builder.visibilityListener != null) {
            builder.visibilityListener.onDismiss(this);
        }
    }

    private class MaskView extends FrameLayout {
        private final Paint maskPaint = new Paint();
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();
        private final float density;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            density = getResources().getDisplayMetrics().density;
            maskPaint.setColor(builder.alpha << 24);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private void updateTarget() {
            View view = builder.targetView;
            if (view == null) {
                target.set(0, 0, getWidth(), getHeight());
                return;
            }
            int[] at = new int[2];
            int[] own = new int[2];
            view.getLocationOnScreen(at);
            getLocationOnScreen(own);
            float pad = builder.highTargetPadding * density;
            target.set(at[0] - own[0] - pad, at[1] - own[1] - pad,
                    at[0] - own[0] + view.getWidth() + pad, at[1] - own[1] + view.getHeight() + pad);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            updateTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x;
                float y;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = target.left - w;
                        y = fit(c, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(c, target.left, target.right, w);
                        y = target.top - h;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = target.right;
                        y = fit(c, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_SCREEN_TOP:
                        x = fit(c, 0, getWidth(), w);
                        y = 0;
                        break;
                    case Component.ANCHOR_SCREEN_BOTTOM:
                        x = fit(c, 0, getWidth(), w);
                        y = getHeight() - h;
                        break;
                    case Component.ANCHOR_OVER:
                        x = fit(c, target.left, target.right, w);
                        y = fit(c, target.top, target.bottom, h);
                        break;
                    case Component.ANCHOR_BOTTOM:
                    default:
                        x = fit(c, target.left, target.right, w);
                        y = target.bottom;
                        break;
                }
                int l = Math.round(x + c.getXOffset() * density);
                int t = Math.round(y + c.getYOffset() * density);
                child.layout(l, t, l + w, t + h);
            }
        }

        private float fit(Component c, float start, float end, int size) {
            switch (c.getFitPosition()) {
                case Component.FIT_START:
                    return start;
                case Component.FIT_END:
                    return end - size;
                default:
                    return (start + end - size) / 2f;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(layer);
            c.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            if (!builder.overlayTarget && builder.targetView != null) {
                float r = builder.highTargetCorner * density;
                c.drawRoundRect(target, r, r, clearPaint);
            }
            canvas.drawBitmap(layer, 0, 0, null);
            layer.recycle();
            if (builder.needDrawTarget && builder.targetView != null) {
                canvas.save();
                canvas.translate(target.left + builder.highTargetPadding * density, target.top + builder.highTargetPadding * density);
                builder.targetView.draw(canvas);
                canvas.restore();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && builder.autoDismiss) {
                dismiss();
                return true;
            }
            return !builder.outsideTouchable;
        }
    }
}
