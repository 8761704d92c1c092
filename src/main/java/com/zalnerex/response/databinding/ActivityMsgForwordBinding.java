/*
 * Binds the activity_msg_forword layout, whose root is a LinearLayout, to a RecyclerView field and
 * a RegularTitleBar field. inflate builds the tree and passes its root to bind. Bind looks up
 * rv_forward, then title_bar, and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityMsgForwordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvForward;
    @NonNull
    public final RegularTitleBar titleBar;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(13372);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(13372);
        return root;
    }

    private ActivityMsgForwordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvForward, @NonNull RegularTitleBar titleBar) {
        this.rootView = rootView;
        this.rvForward = rvForward;
        this.titleBar = titleBar;
    }

    /**
     * Same as the three-argument overload with a null parent and no attachment.
     */
    @NonNull
    public static ActivityMsgForwordBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13355);
        ActivityMsgForwordBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13355);
        return inflate;
    }

    @NonNull
    public static ActivityMsgForwordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13361);
        // With attach false, inflate returns the layout's own root, which is what bind expects.
        // Attaching happens separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_msg_forword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMsgForwordBinding bind = bind(root);
        AppMethodBeat.o(13361);
        return bind;
    }

    @NonNull
    public static ActivityMsgForwordBinding bind(@NonNull View rootView) {
        String missingId;
        AppMethodBeat.i(13368);
        // i tracks the ID under lookup, so the error reports rv_forward if the list is absent, or
        // title_bar if only the title bar is missing.
        int i = R.id.rv_forward;
        RecyclerView rvForward = (RecyclerView) rootView.findViewById(R.id.rv_forward);
        if (rvForward != null) {
            i = R.id.title_bar;
            RegularTitleBar titleBar = (RegularTitleBar) rootView.findViewById(R.id.title_bar);
            if (titleBar != null) {
                // Casting the root to LinearLayout throws ClassCastException if the layout's root
                // is another type.
                ActivityMsgForwordBinding activityMsgForwordBinding = new ActivityMsgForwordBinding((LinearLayout) rootView, rvForward, titleBar);
                AppMethodBeat.o(13368);
                return activityMsgForwordBinding;
            }
        }
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13368);
        throw nullPointerException;
    }
}
