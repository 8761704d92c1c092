/*
 * Wraps the activity_msg_forword_contact layout, whose root FrameLayout is itself the fragment
 * container, so no child lookup takes place. inflate builds the tree and passes its root to bind,
 * which stores that single view as both rootView and fragmentContainer.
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

public final class ActivityMsgForwordContactBinding implements ViewBinding {
    /**
     * fragmentContainer and getRoot return the same FrameLayout instance, so anything added to the
     * container is added directly to the root.
     */
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(13102);
        FrameLayout root = this.rootView;
        AppMethodBeat.o(13102);
        return root;
    }

    private ActivityMsgForwordContactBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityMsgForwordContactBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13084);
        ActivityMsgForwordContactBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13084);
        return inflate;
    }

    @NonNull
    public static ActivityMsgForwordContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13092);
        // The parent, when present, only supplies layout params for the root. Attaching is done by
        // addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_msg_forword_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMsgForwordContactBinding bind = bind(root);
        AppMethodBeat.o(13092);
        return bind;
    }

    @NonNull
    public static ActivityMsgForwordContactBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13101);
        // The only check is for a null rootView, which throws a NullPointerException with the
        // message rootView. A non-null root that is not a FrameLayout fails the cast with
        // ClassCastException instead.
        if (rootView != null) {
            ActivityMsgForwordContactBinding activityMsgForwordContactBinding = new ActivityMsgForwordContactBinding((FrameLayout) rootView, (FrameLayout) rootView);
            AppMethodBeat.o(13101);
            return activityMsgForwordContactBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(13101);
        throw nullPointerException;
    }
}
