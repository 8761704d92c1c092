/*
 * Wraps the view_guide_simple layout, whose binding holds only its FrameLayout root and no child
 * views.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ViewGuideSimpleBinding implements ViewBinding {
    private final FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13789);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(13789);
        return rootView;
    }

    private ViewGuideSimpleBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates detached with no parent, so the root gets no layout params from a container.
     */
    public static ViewGuideSimpleBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(13776);
        ViewGuideSimpleBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13776);
        return inflate;
    }

    public static ViewGuideSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13779);
        // The inflater is told not to attach; the view is added by hand below, which fails if
        // attachToParent is true while parent is null.
        View inflate = inflater.inflate(R.layout.view_guide_simple, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        ViewGuideSimpleBinding bind = bind(inflate);
        AppMethodBeat.o(13779);
        return bind;
    }

    public static ViewGuideSimpleBinding bind(View rootView) {
        AppMethodBeat.i(13785);
        // With no children to look up, the only check is on rootView itself. A null root gets an
        // explicit NullPointerException labelled rootView, before any cast is tried.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(13785);
            throw nullPointerException;
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        ViewGuideSimpleBinding viewGuideSimpleBinding = new ViewGuideSimpleBinding((FrameLayout) rootView);
        AppMethodBeat.o(13785);
        return viewGuideSimpleBinding;
    }
}
