/*
 * Binds the fra_use_control_data layout: a ConstraintLayout root containing one ImageView found by
 * the iv_status ID. inflate produces the tree and passes it to bind. bind throws if the image view
 * is absent, so a constructed binding always has a non-null ivStatus.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class FraUseControlDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    private FraUseControlDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivStatus) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraUseControlDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraUseControlDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind gets this layout's root rather than the parent; addView attaches
        // it when requested.
        View root = inflater.inflate(R.layout.fra_use_control_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraUseControlDataBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by its resource name.
        int id;
        // There is only one lookup, so reaching the code after this block always means
        // R.id.iv_status was not found.
        missingId: {
            id = R.id.iv_status;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FraUseControlDataBinding((ConstraintLayout) rootView, ivStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
