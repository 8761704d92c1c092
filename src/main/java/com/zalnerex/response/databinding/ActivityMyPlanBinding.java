/*
 * Binds the activity_my_plan layout, rooted at a ConstraintLayout, to seven typed fields, among
 * them a RegularTitleBar, a SwipeRefreshLayout and a RecyclerView. inflate creates the tree and
 * passes its root to bind, which resolves cl_empty, iv_empty, rb_title, rc_content, refresh_view,
 * tv_hint and tv_know in that order. The binding is built only when all seven are found; otherwise
 * bind throws a NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityMyPlanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clEmpty;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RegularTitleBar rbTitle;
    @NonNull
    public final RecyclerView rcContent;
    /**
     * refreshView and rcContent are each looked up from the root, so bind does not require
     * rc_content to sit inside refresh_view; any position in the tree satisfies findViewById.
     */
    @NonNull
    public final SwipeRefreshLayout refreshView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvKnow;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13548);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13548);
        return root;
    }

    private ActivityMyPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty, @NonNull RegularTitleBar rbTitle, @NonNull RecyclerView rcContent, @NonNull SwipeRefreshLayout refreshView, @NonNull TextView tvHint, @NonNull TextView tvKnow) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.ivEmpty = ivEmpty;
        this.rbTitle = rbTitle;
        this.rcContent = rcContent;
        this.refreshView = refreshView;
        this.tvHint = tvHint;
        this.tvKnow = tvKnow;
    }

    /**
     * Equivalent to the three-argument overload with a null parent and no attachment, so the root
     * gets no layout params from a container.
     */
    @NonNull
    public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13530);
        ActivityMyPlanBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13530);
        return inflate;
    }

    @NonNull
    public static ActivityMyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13532);
        // Passing false keeps inflate returning the layout's own root; the optional parent
        // contributes layout params only.
        View root = inflater.inflate(R.layout.activity_my_plan, parent, false);
        // attachToParent true with a null parent throws a NullPointerException from addView before
        // bind ever runs.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMyPlanBinding bind = bind(root);
        AppMethodBeat.o(13532);
        return bind;
    }

    /**
     * Accepts any tree that contains the seven IDs and has a ConstraintLayout root, whether or not
     * it was inflated by this class.
     */
    @NonNull
    public static ActivityMyPlanBinding bind(@NonNull View rootView) {
        String missingId;
        AppMethodBeat.i(13546);
        // i is reassigned before each lookup so that, on failure, it still holds the ID whose
        // lookup returned null.
        int i = R.id.cl_empty;
        ConstraintLayout clEmpty = (ConstraintLayout) rootView.findViewById(R.id.cl_empty);
        if (clEmpty != null) {
            i = R.id.iv_empty;
            ImageView ivEmpty = (ImageView) rootView.findViewById(R.id.iv_empty);
            if (ivEmpty != null) {
                i = R.id.rb_title;
                RegularTitleBar rbTitle = (RegularTitleBar) rootView.findViewById(R.id.rb_title);
                if (rbTitle != null) {
                    i = R.id.rc_content;
                    RecyclerView rcContent = (RecyclerView) rootView.findViewById(R.id.rc_content);
                    if (rcContent != null) {
                        i = R.id.refresh_view;
                        SwipeRefreshLayout refreshView = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_view);
                        if (refreshView != null) {
                            i = R.id.tv_hint;
                            TextView tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
                            if (tvHint != null) {
                                i = R.id.tv_know;
                                TextView tvKnow = (TextView) rootView.findViewById(R.id.tv_know);
                                if (tvKnow != null) {
                                    // All lookups passed, but the cast to ConstraintLayout can
                                    // still throw ClassCastException if the layout's root is
                                    // another type.
                                    ActivityMyPlanBinding activityMyPlanBinding = new ActivityMyPlanBinding((ConstraintLayout) rootView, clEmpty, ivEmpty, rbTitle, rcContent, refreshView, tvHint, tvKnow);
                                    AppMethodBeat.o(13546);
                                    return activityMyPlanBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with cl_empty present but rb_title absent, i holds R.id.rb_title and the thrown
        // message names rb_title, even if later views such as tv_know are missing too.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13546);
        throw nullPointerException;
    }
}
