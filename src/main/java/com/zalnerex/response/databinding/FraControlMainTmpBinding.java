/*
 * Binds the fra_control_main_tmp layout: a LinearLayout root containing one RegularTitleBar.
 * inflate creates the tree, and bind finds the title bar by ID and throws if it is missing. A
 * built binding therefore always has a non-null rbTitle.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class FraControlMainTmpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RegularTitleBar rbTitle;

    private FraControlMainTmpBinding(@NonNull LinearLayout rootView,
            @NonNull RegularTitleBar rbTitle) {
        this.rootView = rootView;
        this.rbTitle = rbTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraControlMainTmpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraControlMainTmpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns this layout's root; addView attaches it afterwards
        // only when requested.
        View root = inflater.inflate(R.layout.fra_control_main_tmp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraControlMainTmpBinding bind(@NonNull View rootView) {
        // Looks up the required child; if missing, it is reported by its resource name.
        int id;
        // There is only one lookup, so falling out of this block always means R.id.rbTitle was not
        // found under rootView.
        missingId: {
            id = R.id.rbTitle;
            RegularTitleBar rbTitle = rootView.findViewById(id);
            if (rbTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FraControlMainTmpBinding((LinearLayout) rootView, rbTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
