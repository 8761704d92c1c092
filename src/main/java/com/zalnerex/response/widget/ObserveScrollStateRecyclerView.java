/*
 * RecyclerView that hides the soft keyboard as soon as the user starts dragging the list. All
 * constructors lead to the three-argument one, which registers the nested listener, so this works
 * whether the view is built in code or inflated from a layout.
 */
package com.zalnerex.response.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.util.InputMethodUtils;

public class ObserveScrollStateRecyclerView extends RecyclerView {

    /**
     * Public and static, so it can be added to any RecyclerView, not only this class.
     */
    public static class OnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            AppMethodBeat.i(12007);
            super.onScrollStateChanged(recyclerView, newState);
            // Only a user drag hides the keyboard; flings and programmatic scrolls enter SETTLING
            // and leave it open.
            if (newState == SCROLL_STATE_DRAGGING) {
                InputMethodUtils.hideKeyBoard(recyclerView);
            }
            AppMethodBeat.o(12007);
        }
    }

    public ObserveScrollStateRecyclerView(Context context) {
        this(context, null);
    }

    public ObserveScrollStateRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserveScrollStateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(12314);
        addOnScrollListener(new OnScrollListener());
        AppMethodBeat.o(12314);
    }

}
