/*
 * Binds the item_time_area layout to its ConstraintLayout root and three children: an image view
 * and two text views. Inflation goes through bind, which finds iv_skip, tv_pos and tv_time_area in
 * that order and throws on the first that is absent.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * All four references are final and set only by the private constructor, which only bind calls, so
 * each instance reflects one inflated view tree.
 */
public final class ItemTimeAreaBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSkip;

    @NonNull
    public final TextView tvPos;

    @NonNull
    public final TextView tvTimeArea;

    private ItemTimeAreaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSkip,
            @NonNull TextView tvPos, @NonNull TextView tvTimeArea) {
        this.rootView = rootView;
        this.ivSkip = ivSkip;
        this.tvPos = tvPos;
        this.tvTimeArea = tvTimeArea;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13476);
        ConstraintLayout r = rootView;
        AppMethodBeat.o(13476);
        return r;
    }

    @NonNull
    public static ItemTimeAreaBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13455);
        ItemTimeAreaBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13455);
        return binding;
    }

    @NonNull
    public static ItemTimeAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13462);
        // The parent supplies layout params while attach stays false, so the returned view is this
        // layout's root. attachToParent true then adds the root and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_time_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTimeAreaBinding binding = bind(root);
        AppMethodBeat.o(13462);
        return binding;
    }

    @NonNull
    public static ItemTimeAreaBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13472);
        int id;
        // When a lookup fails, control leaves this block with id set to that view's ID. For
        // example, a layout lacking tv_pos stops there, and tv_time_area is not checked.
        missingId:
        {
            id = R.id.iv_skip;
            ImageView ivSkip = rootView.findViewById(R.id.iv_skip);
            if (ivSkip == null) {
                break missingId;
            }

            id = R.id.tv_pos;
            TextView tvPos = rootView.findViewById(R.id.tv_pos);
            if (tvPos == null) {
                break missingId;
            }

            id = R.id.tv_time_area;
            TextView tvTimeArea = rootView.findViewById(R.id.tv_time_area);
            if (tvTimeArea == null) {
                break missingId;
            }

            // The cast requires the given root to be a ConstraintLayout.
            ItemTimeAreaBinding binding = new ItemTimeAreaBinding((ConstraintLayout) rootView, ivSkip, tvPos,
                    tvTimeArea);
            AppMethodBeat.o(13472);
            return binding;
        }
        // The exception message carries the missing ID's resource name, and the trace exit runs
        // before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException error = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13472);
        throw error;
    }
}
