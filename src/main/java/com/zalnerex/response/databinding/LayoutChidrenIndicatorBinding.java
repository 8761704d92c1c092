/*
 * Wraps the indicator layout, whose root is itself the only bound view. The binding exposes one
 * FrameLayout both as rootView and as flRoot. bind needs no ID lookup: it only checks for a null
 * view and casts it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChidrenIndicatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * flRoot refers to the very same object as rootView, because bind passes the one cast view for
     * both.
     */
    @NonNull
    public final FrameLayout flRoot;

    private LayoutChidrenIndicatorBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flRoot) {
        this.rootView = rootView;
        this.flRoot = flRoot;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13212);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(13212);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutChidrenIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13200);
        LayoutChidrenIndicatorBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13200);
        return inflate;
    }

    @NonNull
    public static LayoutChidrenIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13203);
        View root = inflater.inflate(R.layout.layout_chidren_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChidrenIndicatorBinding layoutChidrenIndicatorBinding = bind(root);
        AppMethodBeat.o(13203);
        return layoutChidrenIndicatorBinding;
    }

    @NonNull
    public static LayoutChidrenIndicatorBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13210);
        // The explicit null check throws NullPointerException with the message "rootView" when a
        // caller ignores the @NonNull annotation. Without it a null would pass the cast and be
        // stored, and the failure would come later at first use.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(13210);
            throw nullPointerException;
        }

        // Casting requires the passed view to be a FrameLayout; any other view type throws
        // ClassCastException here.
        FrameLayout flRoot = (FrameLayout) rootView;

        LayoutChidrenIndicatorBinding layoutChidrenIndicatorBinding = new LayoutChidrenIndicatorBinding((FrameLayout) rootView,
                flRoot);
        AppMethodBeat.o(13210);
        return layoutChidrenIndicatorBinding;
    }
}
