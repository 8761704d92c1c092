/*
 * RecyclerView that lets EventInterceptor objects take over whole touch gestures. Interceptors are
 * registered directly or found automatically: when a child ViewGroup is added, it and its whole
 * subtree are searched for views that implement the interface. On each ACTION_DOWN, the first
 * interceptor in registration order whose interceptEvent returns true is remembered. Every event
 * of that gesture then goes to that interceptor instead of normal dispatch. The list is cleared
 * when the view leaves the window.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class InterceptorEventRecycleView extends RecyclerView {

    public interface EventInterceptor {
        /**
         * 是否拦截当前事件
         */
        boolean interceptEvent(MotionEvent event);
    }

    /**
     * Kept in registration order and free of duplicates through addInterceptor; ACTION_DOWN
     * consults it front to back, so earlier entries win.
     */
    List<EventInterceptor> interceptorList = new ArrayList<>();

    public InterceptorEventRecycleView(Context context) {
        super(context);
    }

    public InterceptorEventRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptorEventRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addInterceptor(EventInterceptor eventInterceptor) {
        AppMethodBeat.i(11970);
        // The contains check keeps one entry per interceptor, even when findEventInterceptor
        // reaches the same view more than once.
        if (interceptorList.contains(eventInterceptor) == false) {
            interceptorList.add(eventInterceptor);
        }
        AppMethodBeat.o(11970);
    }

    public void removeInterceptor(EventInterceptor eventInterceptor) {
        AppMethodBeat.i(11971);
        interceptorList.remove(eventInterceptor);
        AppMethodBeat.o(11971);
    }

    /**
     * 如果发现拦截器，自动添加进来
     */
    public void findEventInterceptor(ViewGroup parentViewGroup) {
        AppMethodBeat.i(11973);
        // The parent is checked first, then each child, and child ViewGroups are searched
        // recursively, depth first, down the whole subtree.
        if (parentViewGroup instanceof EventInterceptor) {
            addInterceptor((EventInterceptor) parentViewGroup);
        }
        for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
            View child = parentViewGroup.getChildAt(i);
            if (child instanceof EventInterceptor) {
                addInterceptor(((EventInterceptor) child));
            }
            if (child instanceof ViewGroup) {
                findEventInterceptor((ViewGroup) child);
            }
        }
        AppMethodBeat.o(11973);
    }

    @Override
    public void onViewAdded(View child) {
        AppMethodBeat.i(11976);
        // Only ViewGroup children are searched; a plain View child that implements
        // EventInterceptor is not registered by this path.
        if (child instanceof ViewGroup) {
            findEventInterceptor((ViewGroup) child);
        }
        super.onViewAdded(child);
        AppMethodBeat.o(11976);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppMethodBeat.i(11979);
        super.onDetachedFromWindow();
        // Runs after super, so once re-attached the view has no interceptors until they are
        // registered again or new children are added.
        interceptorList.clear();
        AppMethodBeat.o(11979);
    }

    /**
     * Interceptor that owns the current gesture; null means events take the normal RecyclerView
     * path.
     */
    EventInterceptor eventInterceptor = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(11993);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Reset on every down, so one gesture's choice never carries into the next.
            eventInterceptor = null;
            for (int i = 0; i < interceptorList.size(); i++) {
                EventInterceptor interceptor = interceptorList.get(i);
                if (interceptor != null && interceptor.interceptEvent(ev)) {
                    eventInterceptor = interceptor;
                    break;
                }
            }
        }
        // The chosen interceptor receives ACTION_DOWN a second time here, and its return value,
        // not RecyclerView's, is the result for every event of the gesture.
        boolean dispatchTouchEvent = eventInterceptor != null ? eventInterceptor.interceptEvent(ev) : super.dispatchTouchEvent(ev);
        AppMethodBeat.o(11993);
        return dispatchTouchEvent;
    }

    public boolean hasInterceptor(MotionEvent ev) {
        AppMethodBeat.i(11997);
        // Stops at the first interceptor that returns true, but each interceptEvent called before
        // that still runs with its side effects; nothing is stored.
        for (int i = 0; i < interceptorList.size(); i++) {
            EventInterceptor interceptor = interceptorList.get(i);
            if (interceptor != null && interceptor.interceptEvent(ev)) {
                AppMethodBeat.o(11997);
                return true;
            }
        }
        AppMethodBeat.o(11997);
        return false;
    }
}
