/*
 * Draws a vertical wheel of adapter items with the current item in the middle row between two
 * lines, and turns it by touch. Drag distance builds up in scrollOffset, which shifts every drawn
 * row. Each full item height of drag becomes one step of setCurrentItem. On release, an offset
 * beyond half an item takes one more step, and the offset then resets. setCurrentItem is the only
 * place that wraps or clamps the index and notifies listeners, so drags and outside calls behave
 * alike. Without an adapter the item count is 0, which turns off both drawing and touch.
 */
package com.xh.module.taskrewardpar.view.selecttime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xh.module.taskrewardpar.view.selecttime.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the adapter's items, visibleItems rows high, the current item in the middle row;
 * dragging turns it an item at a time (round when cyclic) and tells the changing listeners.
 */
public class WheelView extends View {

    /**
     * Told each time the current item changes.
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private NumericWheelAdapter viewAdapter;
    /**
     * visibleItems sets both the wanted height (40dp per row) and each row's height, which is the
     * view height divided by this count.
     */
    private int visibleItems = 5;
    private boolean cyclic = false;
    private int currentItem = 0;
    private boolean drawCenterLine = true;
    /**
     * Listeners are told on each single step, so a long drag fires once per item it passes.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * scrollOffset is positive while the finger has moved down and is always less than one item
     * height in size after a move.
     */
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = Math.max(1, visibleItems);
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDrawCenterLine(boolean drawCenterLine) {
        this.drawCenterLine = drawCenterLine;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index: wrapped round when cyclic, else clamped to the items.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo keeps negative indexes in range: with count 12, index -1 gives
            // ((-1 % 12) + 12) % 12 = 11.
            index = ((index % count) + count) % count;
        } else {
            // Without cycling, a drag past either end stays on the first or last item: with count
            // 12, index 15 becomes 11.
            index = Math.max(0, Math.min(count - 1, index));
        }
        // An unchanged index notifies nobody, so repeated drags against a clamped end stay silent.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Listeners are called over a copy, so one that adds a listener during the call cannot
        // disturb the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float getItemHeight() {
        // Before layout the height is 0, so a height of 1 stands in to keep the drag loops and the
        // text size finite.
        return getHeight() > 0 ? getHeight() / (float) visibleItems : 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // With 5 rows at density 2, the wanted height is 5 × 40 × 2 = 400 px, and resolveSize then
        // fits it to the parent's height spec.
        int wanted = (int) (visibleItems * 40 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        textPaint.setTextSize(itemHeight * 0.45f);
        // One extra row is drawn past each edge, so rows sliding in during a drag are already
        // painted; 5 visible items draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            // Every row moves with the finger by the same scrollOffset.
            float y = centerY + i * itemHeight + scrollOffset;
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y instead
            // of sitting them on it as a baseline.
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        if (drawCenterLine) {
            // The two lines frame the middle row, one item height apart around centerY.
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // This stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float itemHeight = getItemHeight();
                // Dragging down by an item height brings the previous item to the middle.
                while (scrollOffset >= itemHeight) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // Dragging up by an item height brings the next item to the middle.
                while (scrollOffset <= -itemHeight) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the nearest item. With an item height of 80 and an offset of
                // +50 (past 40), the wheel steps to the previous item. An offset of +30 stays put.
                if (Math.abs(scrollOffset) > getItemHeight() / 2f) {
                    setCurrentItem(currentItem + (scrollOffset > 0 ? -1 : 1));
                }
                // The offset always resets, so the current item is drawn exactly in the middle row
                // after a release or a cancel.
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
