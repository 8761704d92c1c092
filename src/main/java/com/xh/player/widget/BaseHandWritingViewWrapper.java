/*
 * Layers three full-size children in order: the main handwriting view, a draft view that starts
 * hidden, and a pen-mark dot drawn above both. Replayed touches, undo, redo, clearing and shape
 * restores go to whichever handwriting view current() picks from draftVisible, while style
 * settings such as pen colour, rubber, draw type, axis unit and scale offset go to both, so
 * switching layers keeps the same look. inStroke tracks whether the target layer has an open
 * stroke.
 */
package com.xh.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnotor.xh_handwriting.DrawType;
import com.pelnotor.xh_handwriting.ScrollHandWritingView;
import com.xh.player.base.IHandWritingView;

/**
 * A replayed handwriting layer: the main strokes, a draft layer over them that pen input goes to
 * while it is shown, and the pen mark. The viewer cannot write on it; only replayed touches draw.
 */
abstract class BaseHandWritingViewWrapper extends FrameLayout implements IHandWritingView {
    protected final ScrollHandWritingView handWritingView;
    protected final ScrollHandWritingView draftView;
    private final PenMarkView penMarkView;
    private boolean hidePenMark;
    /**
     * Set only by setDraftLayerVisible, together with the draft view's visibility.
     */
    private boolean draftVisible;
    /**
     * True from a real or synthesized down until an up or cancel; reset clears it so the next
     * move-only stroke gets a fresh down.
     */
    private boolean inStroke;

    BaseHandWritingViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        handWritingView = new ScrollHandWritingView(context);
        handWritingView.setCanDraw(false);
        addView(handWritingView, match);
        draftView = new ScrollHandWritingView(context);
        draftView.setCanDraw(false);
        draftView.setVisibility(GONE);
        addView(draftView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        penMarkView = new PenMarkView(context);
        // Added last so the dot draws over both handwriting layers.
        addView(penMarkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private ScrollHandWritingView current() {
        // With the draft shown every routed call goes to draftView; with it hidden, to
        // handWritingView.
        return draftVisible ? draftView : handWritingView;
    }

    @Override
    public void reset() {
        handWritingView.clear();
        draftView.clear();
        inStroke = false;
        penMarkView.hide();
    }

    @Override
    public void setHidePenMark(boolean hidePenMark) {
        this.hidePenMark = hidePenMark;
        // Hiding clears a dot already on screen; unhiding shows nothing until the next
        // drawPenMark.
        if (hidePenMark) {
            penMarkView.hide();
        }
    }

    @Override
    public void drawPenMark(int x, int y) {
        if (!hidePenMark) {
            // Pen coordinates are scaled by the main view's stroke scale offset, with 1 used when
            // it is zero or negative; (100, 40) at 1.5 puts the dot at (150, 60).
            float scale = getStrokeScale() > 0 ? getStrokeScale() : 1f;
            penMarkView.show(x * scale, y * scale);
        }
    }

    @Override
    public void backward() {
        current().backward();
    }

    @Override
    public void forward() {
        current().forward();
    }

    @Override
    public float getStrokeScale() {
        // Read from the main view only; setStrokesScaleOffset keeps both views at the same value.
        return handWritingView.getStrokeScaleOffset();
    }

    @Override
    public void setStrokesScaleOffset(float strokesScaleOffset) {
        handWritingView.setStrokesScaleOffset(strokesScaleOffset);
        draftView.setStrokesScaleOffset(strokesScaleOffset);
    }

    /**
     * A move recorded without the start of its stroke first gets a down at the same point.
     */
    @Override
    public void pourIntoTouchEvent(MotionEvent event, boolean isNoPathPen) {
        if (event == null) {
            return;
        }
        int action = event.getActionMasked();
        // Example: moves at (10,10) then (12,14) with no down give a down at (10,10), then both
        // moves.
        if (isNoPathPen && action == MotionEvent.ACTION_MOVE && !inStroke) {
            // obtain copies the event so changing its action leaves the caller's event untouched;
            // recycle returns the copy to the pool once it is poured.
            MotionEvent down = MotionEvent.obtain(event);
            down.setAction(MotionEvent.ACTION_DOWN);
            current().pourIntoTouchEvent(down);
            down.recycle();
            inStroke = true;
        }
        current().pourIntoTouchEvent(event);
        // State is updated after pouring, so the test above sees whether a stroke was open before
        // this event.
        if (action == MotionEvent.ACTION_DOWN) {
            inStroke = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inStroke = false;
        }
    }

    @Override
    public void restoreActionType(RectF rectF, int actionType, float offsetX, float offsetY) {
        current().restoreActionType(rectF, actionType, offsetX, offsetY);
    }

    @Override
    public void restoreToGeometryOnly(String strokes) {
        current().restoreToGeometryOnly(strokes);
    }

    @Override
    public void restoreToImage(String strokes) {
        // Goes to the main view even while the draft layer is shown.
        handWritingView.restoreToImage(strokes);
    }

    @Override
    public void setPaintSizeThreshold(float paintSizeThreshold) {
        handWritingView.setPaintSizeThreshold(paintSizeThreshold);
        draftView.setPaintSizeThreshold(paintSizeThreshold);
    }

    @Override
    public void setPenColor(int color) {
        handWritingView.setPenColor(color);
        draftView.setPenColor(color);
    }

    @Override
    public void updateRubberSize(int rubberSize) {
        // Bitmap.createBitmap rejects a zero or negative size, so such sizes leave the rubber
        // unchanged.
        if (rubberSize <= 0) {
            return;
        }
        // One bitmap is shared by both views: a filled circle touching all four edges, so size 40
        // gives centre (20, 20) and radius 20.
        Bitmap rubber = Bitmap.createBitmap(rubberSize, rubberSize, Bitmap.Config.ARGB_4444);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#59d1a3"));
        new Canvas(rubber).drawCircle(rubberSize / 2f, rubberSize / 2f, rubberSize / 2f, paint);
        handWritingView.setRubberBitmap(rubber);
        draftView.setRubberBitmap(rubber);
    }

    @Override
    public void clearCurrentHandWritingView() {
        // Clears only the target layer, whereas reset clears both.
        current().clear();
    }

    @Override
    public void setAxisUnit(int axisUnit) {
        handWritingView.setAxisUnit(axisUnit);
        draftView.setAxisUnit(axisUnit);
    }

    @Override
    public void setDraftLayerVisible(boolean visible) {
        draftVisible = visible;
        draftView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setDrawType(DrawType drawType) {
        handWritingView.setDrawType(drawType);
        draftView.setDrawType(drawType);
    }

    @Override
    public void setToRubber() {
        handWritingView.setToRubber();
        draftView.setToRubber();
    }

    @Override
    public void setToWriting() {
        handWritingView.setToWriting();
        draftView.setToWriting();
    }

    /**
     * The dot that shows where the pen is.
     */
    private static class PenMarkView extends View {
        /**
         * In pixels of this view, drawn at the same size whatever the stroke scale.
         */
        private static final float RADIUS = 8f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float x;
        private float y;
        private boolean shown;

        PenMarkView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#FF5A5F"));
        }

        void show(float x, float y) {
            this.x = x;
            this.y = y;
            shown = true;
            // invalidate schedules onDraw so the dot moves or disappears on the next frame.
            invalidate();
        }

        void hide() {
            shown = false;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (shown) {
                canvas.drawCircle(x, y, RADIUS, paint);
            }
        }
    }
}
