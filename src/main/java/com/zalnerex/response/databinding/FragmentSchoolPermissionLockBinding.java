/*
 * Binds the fragment_school_permission_lock layout, rooted at a RelativeLayout, to typed fields
 * for its image and title bar. The one-argument inflate delegates to the three-argument one, which
 * inflates, optionally attaches, and calls bind. bind finds both views in order and either builds
 * the instance or throws a NullPointerException naming the first missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class FragmentSchoolPermissionLockBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final RegularTitleBar titleBar;

    /**
     * Only bind calls this, after both views were found non-null.
     */
    private FragmentSchoolPermissionLockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
            @NonNull RegularTitleBar titleBar) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(13443);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(13443);
        return relativeLayout;
    }

    @NonNull
    public static FragmentSchoolPermissionLockBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13430);
        FragmentSchoolPermissionLockBinding fragmentSchoolPermissionLockBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13430);
        return fragmentSchoolPermissionLockBinding;
    }

    @NonNull
    public static FragmentSchoolPermissionLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13434);
        // attachToRoot stays false so that the layout root, not the parent, is returned and passed
        // to bind; attaching then needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_school_permission_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentSchoolPermissionLockBinding fragmentSchoolPermissionLockBinding = bind(root);
        AppMethodBeat.o(13434);
        return fragmentSchoolPermissionLockBinding;
    }

    @NonNull
    public static FragmentSchoolPermissionLockBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13441);
        // Lookups run iv_image then title_bar, and id is updated before each one, so the exception
        // names whichever view was absent first.
        int id = R.id.iv_image;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            ImageView ivImage = (ImageView) rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.title_bar;
            RegularTitleBar titleBar = (RegularTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // rootView must itself be a RelativeLayout; otherwise this cast throws
            // ClassCastException even though both child views were found.
            FragmentSchoolPermissionLockBinding fragmentSchoolPermissionLockBinding = new FragmentSchoolPermissionLockBinding(
                    (RelativeLayout) rootView, ivImage, titleBar);
            AppMethodBeat.o(13441);
            return fragmentSchoolPermissionLockBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13441);
        throw exception;
    }
}
