/*
 * RecyclerView that reports two events to its callers: each ACTION_DOWN, through
 * ITouchDispatchCall, and reaching the top of the list, through RecycleOnScrollCall. The down
 * callback runs after super.dispatchTouchEvent, so children have already seen the event. The top
 * check runs on every scroll-state change of a listener that setRecycleOnScrollCall registers.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 观察事件的{@link RecyclerView}
 */
public class ObserveTouchEventRecyclerView extends RecyclerView {

    final String TAG = "ObserveTouchEventRecyclerView";

    /**
     * For canScrollVertically, -1 means upward; a false result means the content is already at the
     * top.
     */
    final int DIRECTION = -1;

    public interface ITouchDispatchCall {

        void onRecycleEventDown();
    }

    public ObserveTouchEventRecyclerView(Context context) {
        super(context);
    }

    public ObserveTouchEventRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveTouchEventRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ITouchDispatchCall iTouchDispatchCall;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(12082);
        boolean handle = super.dispatchTouchEvent(ev);
        // Fires after normal dispatch whether or not the event was handled.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN)) {
            if (iTouchDispatchCall != null) {
                iTouchDispatchCall.onRecycleEventDown();
            }
        }
        AppMethodBeat.o(12082);
        return handle;
    }

    public void setRecycleOnScrollCall(final RecycleOnScrollCall recycleOnScrollCall) {
        AppMethodBeat.i(12083);
        this.recycleOnScrollCall = recycleOnScrollCall;
        // Each call adds another listener. Each listener keeps the callback it was given, not the
        // field, so calling twice notifies both callbacks, and passing null adds a listener that
        // never reports.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(12292);
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否已经到达顶部
                boolean toTop = !ViewCompat.canScrollVertically(recyclerView, DIRECTION);
                if (toTop) {
                    if (recycleOnScrollCall != null) {
                        recycleOnScrollCall.onScrollToTop();
                    }
                }
                AppMethodBeat.o(12292);
            }
        });
        AppMethodBeat.o(12083);
    }

    /**
     * Holds the latest callback passed to setRecycleOnScrollCall; the listeners use the callback
     * they were given, not this field.
     */
    RecycleOnScrollCall recycleOnScrollCall;

    /**
     * 滑动了recyclerview的回调
     */
    public interface RecycleOnScrollCall {

        /**
         * 滚动到顶部
         */
        void onScrollToTop();
    }

    public ITouchDispatchCall getiTouchDispatchCall() {
        return iTouchDispatchCall;
    }

    /**
     * Replaces any earlier callback; null stops the down notifications.
     */
    public void setTouchDispatchCall(ITouchDispatchCall iTouchDispatchCall) {
        this.iTouchDispatchCall = iTouchDispatchCall;
    }
}
