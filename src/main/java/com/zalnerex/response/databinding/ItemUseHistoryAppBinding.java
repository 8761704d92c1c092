/*
 * Binds the item_use_history_app layout, a row of the usage detail list, to its ConstraintLayout
 * root, an icon, a RoundProgressView and two text views. Both inflate overloads end in bind, which
 * looks up the four children in field order and throws a NullPointerException naming the first
 * missing ID. Every method wraps its body in matching AppMethodBeat enter and exit calls, and each
 * return or throw runs the exit.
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
import com.zalnerex.response.widget.RoundProgressView;

/**
 * 使用详情列表
 */
public final class ItemUseHistoryAppBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RoundProgressView progressView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvName;

    private ItemUseHistoryAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull RoundProgressView progressView, @NonNull TextView tvDuration,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.progressView = progressView;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13500);
        ConstraintLayout r = rootView;
        AppMethodBeat.o(13500);
        return r;
    }

    @NonNull
    public static ItemUseHistoryAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, returning a detached root.
        AppMethodBeat.i(13483);
        ItemUseHistoryAppBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13483);
        return binding;
    }

    @NonNull
    public static ItemUseHistoryAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13489);
        // attach stays false so the inflater returns this layout's root. With attachToParent true,
        // the addView below attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_use_history_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemUseHistoryAppBinding binding = bind(root);
        AppMethodBeat.o(13489);
        return binding;
    }

    @NonNull
    public static ItemUseHistoryAppBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13499);
        int id;
        missingId:
        {
            // id is updated before each lookup, so if progressView were absent the message would
            // name progressView, and the duration and name lookups would not run.
            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.progressView;
            // Assigning to RoundProgressView makes a view of another class under this ID throw
            // ClassCastException instead of being reported as missing.
            RoundProgressView progressView = rootView.findViewById(R.id.progressView);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = rootView.findViewById(R.id.tvDuration);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast requires a ConstraintLayout
            // root.
            ItemUseHistoryAppBinding binding = new ItemUseHistoryAppBinding((ConstraintLayout) rootView, ivIcon,
                    progressView, tvDuration, tvName);
            AppMethodBeat.o(13499);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException error = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13499);
        throw error;
    }
}
