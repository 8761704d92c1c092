/*
 * Binds the item_contact_session_group layout: a ConstraintLayout root with one FrameLayout and
 * three TextViews found by id. inflate builds the view tree and passes its root to bind. bind
 * resolves the children in the order fl_icon, tv_count, tv_name, tv_split, and constructs the
 * binding only when all four exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. The tv_name id is read from com.xh.letterpar.R, while the
 * other three come from this package's R.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactSessionGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the FrameLayout container is bound. Any views placed inside it have no field here and
     * must be reached through flIcon.
     */
    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSplit;

    private ItemContactSessionGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flIcon, @NonNull TextView tvCount, @NonNull TextView tvName,
            @NonNull TextView tvSplit) {
        this.rootView = rootView;
        this.flIcon = flIcon;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvSplit = tvSplit;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root as a plain View. The trace calls around it use one
        // number for both entry and exit.
        AppMethodBeat.i(14087);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(14087);
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemContactSessionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14071);
        // Same as the three-argument overload with no parent, so the returned root has no parent
        // and is not attached.
        ItemContactSessionGroupBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(14071);
        return obj;
    }

    @NonNull
    public static ItemContactSessionGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14075);
        // The inflater always returns the layout root, because attaching is handled separately.
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_contact_session_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemContactSessionGroupBinding obj = bind(root);
        AppMethodBeat.o(14075);
        return obj;
    }

    @NonNull
    public static ItemContactSessionGroupBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14084);
        // id holds the first required view that could not be found.
        int id;
        // A break from any check leaves id at the view that failed. With fl_icon and tv_count
        // present but tv_name absent, id holds com.xh.letterpar.R.id.tv_name on exit.
        missingId: {
            id = R.id.fl_icon;
            FrameLayout flIcon = rootView.findViewById(R.id.fl_icon);
            if (flIcon == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(R.id.tv_count);
            if (tvCount == null) {
                break missingId;
            }

            // The same letterpar id is stored in id and used for the lookup. A missing tv_name is
            // therefore reported by getResourceName on that id.
            id = com.xh.letterpar.R.id.tv_name;
            TextView tvName = rootView.findViewById(com.xh.letterpar.R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_split;
            TextView tvSplit = rootView.findViewById(R.id.tv_split);
            if (tvSplit == null) {
                break missingId;
            }

            // The root is cast only after every child check passes. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ItemContactSessionGroupBinding obj = new ItemContactSessionGroupBinding((ConstraintLayout) rootView, flIcon, tvCount, tvName, tvSplit);
            AppMethodBeat.o(14084);
            return obj;
        }
        // Resolving the name needs the root's Resources. It throws Resources.NotFoundException for
        // an id unknown to them.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exp = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14084);
        throw exp;
    }
}
