/*
 * Holds references to the views of fragment_finish_app_list, including a nested LayoutEmptyBinding
 * for its empty-state subtree. The inflate methods build the tree from the layout and pass its
 * root to bind. bind looks up six required children in order and builds the binding only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id. Each public
 * method brackets its work with paired AppMethodBeat markers.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentFinishAppListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a view but a child binding wrapping the subtree found under empty_view. Callers reach
     * the empty-state widgets through its own fields.
     */
    @NonNull
    public final LayoutEmptyBinding emptyView;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final LinearLayout llOption;

    @NonNull
    public final RelativeLayout rlTabLayout;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TabLayout tabLayout;

    private FragmentFinishAppListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutEmptyBinding emptyView, @NonNull ImageView ivFinish,
            @NonNull LinearLayout llOption, @NonNull RelativeLayout rlTabLayout,
            @NonNull RecyclerView rvContent, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivFinish = ivFinish;
        this.llOption = llOption;
        this.rlTabLayout = rlTabLayout;
        this.rvContent = rvContent;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13709);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13709);
        return root;
    }

    @NonNull
    public static FragmentFinishAppListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13693);
        FragmentFinishAppListBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13693);
        return binding;
    }

    @NonNull
    public static FragmentFinishAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13699);
        // attachToRoot stays false so inflate returns the new view, not parent, for bind to use.
        // parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_finish_app_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        FragmentFinishAppListBinding binding = bind(view);
        AppMethodBeat.o(13699);
        return binding;
    }

    @NonNull
    public static FragmentFinishAppListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13707);
        // This id comes from the com.xh.letterpar R class rather than this module's R. Both the
        // lookup and any error message therefore use that id. missingId starts here because this
        // is the first view checked.
        int missingId = com.xh.letterpar.R.id.empty_view;
        View emptyViewRoot = rootView.findViewById(com.xh.letterpar.R.id.empty_view);
        if (emptyViewRoot != null) {
            // The subview is wrapped by LayoutEmptyBinding.bind before the next lookup. Anything
            // that call throws is not caught here, so it leaves this method without the exit
            // marker.
            LayoutEmptyBinding emptyView = LayoutEmptyBinding.bind(emptyViewRoot);
            missingId = R.id.iv_finish;
            ImageView ivFinish = (ImageView)rootView.findViewById(R.id.iv_finish);
            if (ivFinish != null) {
                missingId = R.id.ll_option;
                LinearLayout llOption = (LinearLayout)rootView.findViewById(R.id.ll_option);
                if (llOption != null) {
                    missingId = R.id.rl_tab_layout;
                    RelativeLayout rlTabLayout = (RelativeLayout)rootView.findViewById(R.id.rl_tab_layout);
                    if (rlTabLayout != null) {
                        missingId = R.id.rv_content;
                        RecyclerView rvContent = (RecyclerView)rootView.findViewById(R.id.rv_content);
                        if (rvContent != null) {
                            missingId = R.id.tabLayout;
                            TabLayout tabLayout = (TabLayout)rootView.findViewById(R.id.tabLayout);
                            if (tabLayout != null) {
                                // The root is cast to ConstraintLayout, so bind requires a
                                // ConstraintLayout root and throws ClassCastException for any
                                // other type.
                                FragmentFinishAppListBinding binding = new FragmentFinishAppListBinding((ConstraintLayout)rootView, emptyView, ivFinish, llOption, rlTabLayout, rvContent, tabLayout);
                                AppMethodBeat.o(13707);
                                return binding;
                            }
                        }
                    }
                }
            }
        }

        // missingId still holds the id of the first lookup that returned null, so its resource
        // name is the one reported.
        String resourceName = rootView.getResources().getResourceName(missingId);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat
                (resourceName));
        // Closes the trace pair before throwing, matching the success path.
        AppMethodBeat.o(13707);
        throw exception;
    }
}
