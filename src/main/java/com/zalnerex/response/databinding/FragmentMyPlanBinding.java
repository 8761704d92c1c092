/*
 * Wraps the fragment_my_plan layout, whose root is a ConstraintLayout, and exposes six
 * descendants: a ConstraintLayout, an ImageView, a RecyclerView, a SwipeRefreshLayout and two
 * TextViews. The two inflate methods build the view tree and hand it to bind, which finds the six
 * ids, throws a NullPointerException naming the first absent one, and otherwise returns a binding
 * whose fields never change. AppMethodBeat.i and o calls bracket each static method on all of its
 * exit paths.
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

public final class FragmentMyPlanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by id; it is a different object from the root even though
     * both have the same type.
     */
    @NonNull
    public final ConstraintLayout clEmpty;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final RecyclerView rcContent;

    /**
     * Its id is spelled refreshView in camel case, unlike the snake_case ids around it, so the
     * R.id reference in bind must follow any renaming in the layout exactly.
     */
    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvKnow;

    /**
     * Private; only bind constructs instances, after every lookup has returned a view.
     */
    private FragmentMyPlanBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivEmpty,
            @NonNull RecyclerView rcContent, @NonNull SwipeRefreshLayout refreshView,
            @NonNull TextView tvHint, @NonNull TextView tvKnow) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.ivEmpty = ivEmpty;
        this.rcContent = rcContent;
        this.refreshView = refreshView;
        this.tvHint = tvHint;
        this.tvKnow = tvKnow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13979);
        FragmentMyPlanBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13979);
        return binding;
    }

    @NonNull
    public static FragmentMyPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13985);
        // attachToRoot is fixed at false, so the parent only shapes the layout params; the addView
        // that follows attaches the root and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_my_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentMyPlanBinding binding = bind(root);
        AppMethodBeat.o(13985);
        return binding;
    }

    @NonNull
    public static FragmentMyPlanBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13996);
        // Each lookup records its id first, so a missing view breaks out with the id to report.
        int id;
        missingId: {
            id = R.id.cl_empty;
            ConstraintLayout clEmpty = rootView.findViewById(R.id.cl_empty);
            if (clEmpty == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(R.id.iv_empty);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.rc_content;
            RecyclerView rcContent = rootView.findViewById(R.id.rc_content);
            if (rcContent == null) {
                break missingId;
            }

            id = R.id.refreshView;
            SwipeRefreshLayout refreshView = rootView.findViewById(R.id.refreshView);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(R.id.tv_hint);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_know;
            TextView tvKnow = rootView.findViewById(R.id.tv_know);
            if (tvKnow == null) {
                break missingId;
            }

            // The root cast runs only after all six children are found, so a non-ConstraintLayout
            // root is reported as ClassCastException only when no child is missing.
            FragmentMyPlanBinding binding = new FragmentMyPlanBinding((ConstraintLayout) rootView,
                    clEmpty, ivEmpty, rcContent, refreshView, tvHint, tvKnow);
            AppMethodBeat.o(13996);
            return binding;
        }
        // id still holds the value set just before the failed lookup, so a layout lacking both
        // tv_hint and tv_know reports tv_hint.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13996);
        throw npe;
    }
}
