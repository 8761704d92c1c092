/*
 * Binds the item_foot layout, a LinearLayout root with one required TextView, tv_foot. inflate
 * builds the tree and calls bind, which finds the text view, checks it and then wraps the root.
 * Callers set the text through tvFoot and place the view through getRoot.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemFootBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvFoot;

    /**
     * Private, so bind is the only route to an instance, and it passes tvFoot only after checking
     * it is non-null.
     */
    private ItemFootBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFoot) {
        this.rootView = rootView;
        this.tvFoot = tvFoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(12983);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(12983);
        return root;
    }

    @NonNull
    public static ItemFootBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(12972);
        // Null parent and no attachment, so the root is returned detached and no parent is
        // available to build its layout params.
        ItemFootBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(12972);
        return binding;
    }

    @NonNull
    public static ItemFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(12974);
        // Inflates detached and adds the view to the parent only on request. A true attachToParent
        // therefore needs a non-null parent.
        View view = inflater.inflate(R.layout.item_foot, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemFootBinding binding = bind(view);
        AppMethodBeat.o(12974);
        return binding;
    }

    @NonNull
    public static ItemFootBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(12978);
        // The child lookup and its null check run before the root is cast. A layout missing
        // tv_foot is reported as a NullPointerException naming that ID, even when its root is not
        // a LinearLayout.
        TextView tvFoot = (TextView) rootView.findViewById(R.id.tv_foot);
        if (tvFoot == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_foot);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(12978);
            throw e;
        }

        // The root is cast here. If tv_foot exists but the root is not a LinearLayout, this line
        // throws ClassCastException.
        ItemFootBinding binding = new ItemFootBinding((LinearLayout) rootView, tvFoot);
        AppMethodBeat.o(12978);
        return binding;
    }
}
