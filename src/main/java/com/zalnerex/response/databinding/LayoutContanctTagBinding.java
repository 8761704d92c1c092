/*
 * Wraps the contact tag layout, whose root is a single TextView with no child views to bind.
 * inflate loads it and calls bind, which only checks for null and casts the view, so getRoot and
 * getRootView return that same TextView.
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

public final class LayoutContanctTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Private, so instances come only from bind, after its null check and cast.
     */
    private LayoutContanctTagBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(14364);
        TextView rootView = getRootView();
        AppMethodBeat.o(14364);
        return rootView;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutContanctTagBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14349);
        LayoutContanctTagBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(14349);
        return inflate;
    }

    @NonNull
    public static LayoutContanctTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14355);
        // The inflated root is what gets bound whether or not it is attached, since the inflater
        // is told not to attach. With attachToParent true, the parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.layout_contanct_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutContanctTagBinding layoutContanctTagBinding = bind(root);
        AppMethodBeat.o(14355);
        return layoutContanctTagBinding;
    }

    @NonNull
    public static LayoutContanctTagBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14360);
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(14360);
            throw nullPointerException;
        }

        // The cast needs the root to be a TextView; passing the layout's parent or any other view
        // type throws ClassCastException.
        LayoutContanctTagBinding layoutContanctTagBinding = new LayoutContanctTagBinding((TextView) rootView);
        AppMethodBeat.o(14360);
        return layoutContanctTagBinding;
    }
}
