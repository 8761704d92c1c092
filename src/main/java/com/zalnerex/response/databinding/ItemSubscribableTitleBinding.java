/*
 * Binds the item_subscribable_title layout, whose root is itself the title TextView, so no child
 * lookup is needed. The inflate overloads hand the inflated root to bind, which checks it for null
 * and wraps it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 可订购应用标题
 */
public final class ItemSubscribableTitleBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    private ItemSubscribableTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        AppMethodBeat.i(13350);
        TextView r = rootView;
        AppMethodBeat.o(13350);
        return r;
    }

    @NonNull
    public static ItemSubscribableTitleBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13335);
        // Same as the three-argument form with no parent, so the title view is returned detached.
        ItemSubscribableTitleBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13335);
        return binding;
    }

    @NonNull
    public static ItemSubscribableTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13340);
        View root = inflater.inflate(R.layout.item_subscribable_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSubscribableTitleBinding binding = bind(root);
        AppMethodBeat.o(13340);
        return binding;
    }

    @NonNull
    public static ItemSubscribableTitleBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13346);
        // There is no child ID to report here, so a null root is rejected with a
        // NullPointerException naming the parameter, after the trace exit call.
        if (rootView == null) {
            NullPointerException exception = new NullPointerException("rootView");
            AppMethodBeat.o(13346);
            throw exception;
        }

        // tvTitle and the root field point at the same TextView, and a root of any other view
        // class throws ClassCastException on this cast.
        TextView tvTitle = (TextView) rootView;

        ItemSubscribableTitleBinding binding = new ItemSubscribableTitleBinding((TextView) rootView, tvTitle);
        AppMethodBeat.o(13346);
        return binding;
    }
}
