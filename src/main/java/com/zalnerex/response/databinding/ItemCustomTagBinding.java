/*
 * Binds item_custom_tag, a layout whose root is itself a TextView, so bind does no child lookups.
 * text1 and rootView are the same object. bind fails only on a null root or on a root that is not
 * a TextView.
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

public final class ItemCustomTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Holds the same TextView as rootView. It is filled from the root cast in bind, not from an id
     * lookup.
     */
    @NonNull
    public final TextView text1;

    private ItemCustomTagBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13661);
        TextView rootView = getRootView();
        AppMethodBeat.o(13661);
        return rootView;
    }

    @NonNull
    public TextView getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemCustomTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the returned TextView is detached.
        AppMethodBeat.i(13648);
        ItemCustomTagBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(13648);
        return obj;
    }

    @NonNull
    public static ItemCustomTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13649);
        // Passing false returns the TextView root itself. If attachToParent is true, parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.item_custom_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCustomTagBinding obj = bind(root);
        AppMethodBeat.o(13649);
        return obj;
    }

    @NonNull
    public static ItemCustomTagBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13657);
        // @NonNull is not enforced at runtime, so this check turns a null argument into a
        // NullPointerException with the message "rootView". The o call before the throw keeps the
        // trace pair matched.
        if (rootView == null) {
            NullPointerException exp = new NullPointerException("rootView");
            AppMethodBeat.o(13657);
            throw exp ;
        }
        // A root that is not a TextView throws ClassCastException here. Both constructor arguments
        // are this same cast root.
        TextView view = (TextView) rootView;
        ItemCustomTagBinding obj = new ItemCustomTagBinding((TextView) rootView, view);
        AppMethodBeat.o(13657);
        return obj;
    }
}
