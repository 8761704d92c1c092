/*
 * Binds item_contact_session_group_title, a ConstraintLayout row holding an ImageView and two
 * TextViews. bind checks iv_icon, tv_name and tv_split in that order and builds the binding only
 * when all three are present. A missing child ends in a NullPointerException with that id's
 * resource name. Compared with ItemContactSessionGroupBinding, it binds an ImageView where that
 * class binds a FrameLayout and has no count text, but it reads tv_name from com.xh.letterpar.R in
 * the same way.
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

public final class ItemContactSessionGroupTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSplit;

    private ItemContactSessionGroupTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvSplit) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvSplit = tvSplit;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootView. The View return type is what ViewBinding requires, and the
        // object is the same ConstraintLayout.
        AppMethodBeat.i(12931);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(12931);
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ItemContactSessionGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(12914);
        // Inflates with no parent and no attachment. The caller receives a detached root.
        ItemContactSessionGroupTitleBinding obj = inflate(inflater, null, false);
        AppMethodBeat.o(12914);
        return obj;
    }

    @NonNull
    public static ItemContactSessionGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(12918);
        // Passing false returns the layout root itself. If attachToParent is true, parent must not
        // be null, since it receives addView.
        View root = inflater.inflate(R.layout.item_contact_session_group_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemContactSessionGroupTitleBinding obj = bind(root);
        AppMethodBeat.o(12918);
        return obj;
    }

    @NonNull
    public static ItemContactSessionGroupTitleBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(12929);
        // id holds the first required view that could not be found.
        int id;
        // Children are checked in field order and id is updated before each search. If only
        // tv_split is missing, the block exits with id equal to R.id.tv_split after both earlier
        // views were found.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            // This id comes from com.xh.letterpar.R, not this package's R. It is used both for the
            // search and for the error name.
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

            // Reached only when all three lookups succeed. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            ItemContactSessionGroupTitleBinding obj = new ItemContactSessionGroupTitleBinding((ConstraintLayout) rootView, ivIcon, tvName, tvSplit);
            AppMethodBeat.o(12929);
            return obj;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exp = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is recorded before the throw, so both exit paths close the trace with the number used
        // at entry.
        AppMethodBeat.o(12929);
        throw exp;
    }
}
