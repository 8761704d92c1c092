/*
 * Draws the picker from an off-screen vertical LinearLayout that is never attached as a child:
 * buildItems fills it with the items around currentItem, and onDraw lays it out and shifts the
 * canvas so the current item sits mid-view, moved by the drag offset. Adapter notifications,
 * setViewAdapter, setVisibleItems, setCyclic and each selection change call invalidateWheel, which
 * empties that layout so the next measure or draw rebuilds it. Moves add to scrollingOffset, and
 * turnByOffset spends it in whole items through changeItem, the only place currentItem is assigned
 * and change listeners are told. Release resets the offset, and a short movement counts as a tap.
 */
package com.zalnerex.response.util.selecttime.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnerex.response.util.selecttime.AbstractWheelAdapter;
import com.zalnerex.response.util.selecttime.listener.OnWheelChangedListener;
import com.zalnerex.response.util.selecttime.listener.OnWheelClickedListener;
import com.zalnerex.response.util.selecttime.listener.OnWheelScrollListener;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel picker: shows visibleItems items of its adapter with the current one in the
 * middle; dragging turns it item by item, a tap on an item selects it.
 */
public class WheelView extends View {
    /**
     * Default row count, and the row height in dp used when no item view measures taller than
     * zero.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_ITEM_HEIGHT = 40;

    private AbstractWheelAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private boolean drawCenterLine = true;
    /**
     * Height of one row in pixels, the tallest measured item; set in onMeasure and onDraw, and 0
     * until the first measure.
     */
    private int itemHeight = 0;

    /**
     * Holds the item views off-screen; it is never attached to the view tree, so this view
     * measures, lays out and draws it itself.
     */
    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();

    /**
     * Drag distance in pixels not yet turned into item steps, positive when the finger moved down;
     * after turnByOffset it lies within half a row either way.
     */
    private int scrollingOffset = 0;
    /**
     * lastTouchY is the previous event's y, used for the step of each move; downY is the press
     * point, used to tell a tap from a drag.
     */
    private float lastTouchY;
    private float downY;
    /**
     * True from the first move of a gesture until release, so scroll listeners hear start and
     * finish once each per gesture.
     */
    private boolean isScrollingPerformed;

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * Both notifications rebuild the item views, so changed data is redrawn and the current item
     * is pulled back into range.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(2f);
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the shown adapter triggers
     * rebuilds; a null adapter leaves an empty wheel.
     */
    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel();
    }

    public void setDrawCenterLine(boolean drawCenterLine) {
        this.drawCenterLine = drawCenterLine;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Selects the item at index (wrapped on a cyclic wheel, ignored out of range otherwise). */
    public void setCurrentItem(int index, boolean animated) {
        // A pending drag offset is dropped so the newly selected item is drawn centred.
        scrollingOffset = 0;
        changeItem(index);
    }

    /**
     * With no items nothing changes. Listeners hear the old and new index only when the index
     * really changes, and the wheel is then rebuilt.
     */
    private void changeItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // A cyclic wheel wraps the index, e.g. -1 with 12 items gives ((-1 % 12) + 12) % 12 =
            // 11; a non-cyclic wheel has already returned.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidateWheel();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * When the data shrank, currentItem is pulled back to the last item, e.g. 30 with 28 items
     * becomes 27. changeItem calls back here, but by then the index is in range, so the recursion
     * stops after one level.
     */
    private void invalidateWheel() {
        int count = itemsCount();
        if (count > 0 && currentItem >= count) {
            changeItem(count - 1);
        }
        itemsLayout.removeAllViews();
        requestLayout();
        invalidate();
    }

    /** Fills the items layout with the visible items around the current one. */
    private void buildItems() {
        itemsLayout.removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Builds one more item on each side than half the visible count, so a drag of up to half a
        // row still has rows to show; for 5 visible items half is 3, and the 7 items currentItem-3
        // to currentItem+3 are built.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = null;
            int index = i;
            // On a non-cyclic wheel the positions before 0 and past the end get the adapter's
            // empty item, so the first and last items can still sit in the middle.
            if (isCyclic) {
                index = ((i % count) + count) % count;
            }
            if (index >= 0 && index < count) {
                view = viewAdapter.getItem(index, null, itemsLayout);
            } else {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            // A null view becomes a blank one, so the layout always holds 2 * half + 1 children in
            // the order onDraw expects.
            if (view == null) {
                view = new View(getContext());
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Measures every item at the wheel's width with unlimited height and returns the tallest as
     * the row height. With no child, or only zero-height ones, it falls back to 40 dp, e.g. 80 px
     * at density 2.
     */
    private int measureItems(int width) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = 0;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            height = Math.max(height, itemsLayout.getChildAt(i).getMeasuredHeight());
        }
        return height > 0 ? height : (int) (DEF_ITEM_HEIGHT * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items are rebuilt on every measure so the row height follows the current data. Height is
        // rows times row height unless the parent fixes it (EXACTLY) or caps it (AT_MOST); e.g. 5
        // rows of 80 px ask for 400 px, capped to 300 under AT_MOST 300.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildItems();
        itemHeight = measureItems(width);
        int height = itemHeight * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // Drawing can come after invalidateWheel emptied the layout but before a new measure, so
        // the items are rebuilt here in that case.
        if (itemsLayout.getChildCount() == 0) {
            buildItems();
            itemHeight = measureItems(getWidth());
        }
        itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
        int half = visibleItems / 2 + 1;
        // With rows of equal height, this puts child half, the current item, at the view's centre,
        // plus the drag offset; e.g. height 400, rows of 80, half 3: 200 - 40 - 240 = -80, so
        // child 3 spans 160 to 240.
        float top = getHeight() / 2f - itemHeight / 2f - half * itemHeight + scrollingOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        // Two lines mark the band of the selected row.
        if (drawCenterLine) {
            float center = getHeight() / 2f;
            canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
            canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the wheel is disabled or empty, so they don't reach views
        // behind it.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastTouchY = event.getY();
                // Keeps a scrolling parent from taking over the gesture while the wheel is
                // dragged.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed) {
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // Adds only the step since the last event; turnByOffset then spends whole items
                // and leaves the remainder.
                scrollingOffset += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                turnByOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within a quarter row of the press point counts as a tap; a cancel
                // never does.
                if (itemHeight > 0 && Math.abs(event.getY() - downY) < itemHeight / 4f
                        && event.getAction() == MotionEvent.ACTION_UP) {
                    // Rows between the tap and the centre, e.g. y 330 in a 400 px view with 80 px
                    // rows: round(130 / 80) = 2, so two items after the current one.
                    int shift = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int item = currentItem + shift;
                    // Click listeners hear the raw index, which may be out of range;
                    // setCurrentItem then wraps it on a cyclic wheel or ignores it.
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(this, item);
                    }
                    setCurrentItem(item);
                }
                // After any release the partial offset is dropped, so the wheel snaps to the
                // current item and is rebuilt.
                scrollingOffset = 0;
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                invalidateWheel();
                break;
            default:
                break;
        }
        return true;
    }

    /** Turns the wheel by whole items while the drag offset passes half an item. */
    private void turnByOffset() {
        if (itemHeight <= 0) {
            return;
        }
        int count = itemsCount();
        // A downward drag (positive offset) brings earlier items to the centre, e.g. offset 100
        // with rows of 80 turns back one item and leaves 20.
        while (scrollingOffset > itemHeight / 2) {
            // At the first item of a non-cyclic wheel the offset is held at half a row, so the
            // wheel stops there.
            if (!isCyclic && currentItem <= 0) {
                scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
                return;
            }
            scrollingOffset -= itemHeight;
            changeItem(currentItem - 1);
        }
        // An upward drag mirrors this, moving to later items and stopping at the last one of a
        // non-cyclic wheel.
        while (scrollingOffset < -itemHeight / 2) {
            if (!isCyclic && currentItem >= count - 1) {
                scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
                return;
            }
            scrollingOffset += itemHeight;
            changeItem(currentItem + 1);
        }
    }
}
