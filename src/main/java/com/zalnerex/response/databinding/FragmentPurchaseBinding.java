/*
 * Binds the views of the fragment_purchase layout to typed final fields so callers reach them
 * without repeated lookups. Instances come only from the static entry points: the one-argument
 * inflate delegates to the three-argument inflate, which inflates the layout, optionally attaches
 * it, and hands the root to bind. bind looks up twenty views in a fixed order and stops at the
 * first one that is absent. It then either builds the instance through the private constructor or
 * throws a NullPointerException naming the missing id. Every method except the constructor
 * brackets its body with AppMethodBeat.i and AppMethodBeat.o calls that carry the same number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class FragmentPurchaseBinding implements ViewBinding {
    /**
     * Root of the layout as passed to bind; kept private so it is reached only through getRoot,
     * which returns it with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final NestedScrollView flDataEmpty;

    @NonNull
    public final FrameLayout flSubscribable;

    @NonNull
    public final FrameLayout flSubscribed;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivStuHead;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvSubscribable;

    @NonNull
    public final RecyclerView rvSubscribed;

    @NonNull
    public final RegularTitleBar titleBar;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvEmptyDec;

    @NonNull
    public final TextView tvReLoad;

    @NonNull
    public final TextView tvStuName;

    @NonNull
    public final TextView tvSubscribable;

    @NonNull
    public final TextView tvSubscribed;

    @NonNull
    public final View viewSubscribable;

    @NonNull
    public final View viewSubscribed;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null; it only stores references and does no lookups.
     */
    private FragmentPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout emptyView,
            @NonNull NestedScrollView flDataEmpty, @NonNull FrameLayout flSubscribable,
            @NonNull FrameLayout flSubscribed, @NonNull ImageView ivChange, @NonNull ImageView ivStuHead,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvSubscribable,
            @NonNull RecyclerView rvSubscribed, @NonNull RegularTitleBar titleBar, @NonNull TextView tvEmpty,
            @NonNull TextView tvEmptyDec, @NonNull TextView tvReLoad, @NonNull TextView tvStuName,
            @NonNull TextView tvSubscribable, @NonNull TextView tvSubscribed, @NonNull View viewSubscribable,
            @NonNull View viewSubscribed) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyView = emptyView;
        this.flDataEmpty = flDataEmpty;
        this.flSubscribable = flSubscribable;
        this.flSubscribed = flSubscribed;
        this.ivChange = ivChange;
        this.ivStuHead = ivStuHead;
        this.refreshLayout = refreshLayout;
        this.rvSubscribable = rvSubscribable;
        this.rvSubscribed = rvSubscribed;
        this.titleBar = titleBar;
        this.tvEmpty = tvEmpty;
        this.tvEmptyDec = tvEmptyDec;
        this.tvReLoad = tvReLoad;
        this.tvStuName = tvStuName;
        this.tvSubscribable = tvSubscribable;
        this.tvSubscribed = tvSubscribed;
        this.viewSubscribable = viewSubscribable;
        this.viewSubscribed = viewSubscribed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The i and o calls with matching numbers wrap the body; every return and throw in this
        // class is preceded by the o call with that method's number.
        AppMethodBeat.i(13986);
        ConstraintLayout constraintLayout = rootView;
        AppMethodBeat.o(13986);
        return constraintLayout;
    }

    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13944);
        FragmentPurchaseBinding fragmentPurchaseBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13944);
        return fragmentPurchaseBinding;
    }

    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(13949);
        // attachToRoot is passed as false even when attaching, because with true LayoutInflater
        // returns the parent instead of the layout root, and bind needs the layout root. A given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may throw if a required view is missing; by then the root has already been added to
        // the parent when attachToParent was true.
        FragmentPurchaseBinding fragmentPurchaseBinding = bind(root);
        AppMethodBeat.o(13949);
        return fragmentPurchaseBinding;
    }

    @NonNull
    public static FragmentPurchaseBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13984);
        // id always holds the id currently being looked up, so after a break it names the first
        // missing view.
        int id = R.id.appBar;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }
            // This id comes from com.xh.letterpar.R rather than this app's R class, so the view in
            // the layout must carry that resource id.
            id = com.xh.letterpar.R.id.empty_view;
            ConstraintLayout emptyView = (ConstraintLayout) rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.fl_data_empty;
            NestedScrollView flDataEmpty = (NestedScrollView) rootView.findViewById(id);
            if (flDataEmpty == null) {
                break missingId;
            }
            id = R.id.fl_subscribable;
            FrameLayout flSubscribable = (FrameLayout) rootView.findViewById(id);
            if (flSubscribable == null) {
                break missingId;
            }
            id = R.id.fl_subscribed;
            FrameLayout flSubscribed = (FrameLayout) rootView.findViewById(id);
            if (flSubscribed == null) {
                break missingId;
            }
            id = R.id.iv_change;
            ImageView ivChange = (ImageView) rootView.findViewById(id);
            if (ivChange == null) {
                break missingId;
            }
            id = R.id.iv_stu_head;
            ImageView ivStuHead = (ImageView) rootView.findViewById(id);
            if (ivStuHead == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv_subscribable;
            RecyclerView rvSubscribable = (RecyclerView) rootView.findViewById(id);
            if (rvSubscribable == null) {
                break missingId;
            }
            id = R.id.rv_subscribed;
            RecyclerView rvSubscribed = (RecyclerView) rootView.findViewById(id);
            if (rvSubscribed == null) {
                break missingId;
            }
            id = R.id.title_bar;
            RegularTitleBar titleBar = (RegularTitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }
            id = R.id.tv_empty_dec;
            TextView tvEmptyDec = (TextView) rootView.findViewById(id);
            if (tvEmptyDec == null) {
                break missingId;
            }
            id = R.id.tv_re_load;
            TextView tvReLoad = (TextView) rootView.findViewById(id);
            if (tvReLoad == null) {
                break missingId;
            }
            id = R.id.tv_stu_name;
            TextView tvStuName = (TextView) rootView.findViewById(id);
            if (tvStuName == null) {
                break missingId;
            }
            id = R.id.tv_subscribable;
            TextView tvSubscribable = (TextView) rootView.findViewById(id);
            if (tvSubscribable == null) {
                break missingId;
            }
            id = R.id.tv_subscribed;
            TextView tvSubscribed = (TextView) rootView.findViewById(id);
            if (tvSubscribed == null) {
                break missingId;
            }
            id = R.id.view_subscribable;
            // Looked up as a plain View, so no cast is made and any view type with this id is
            // accepted.
            View viewSubscribable = rootView.findViewById(id);
            if (viewSubscribable == null) {
                break missingId;
            }
            id = R.id.view_subscribed;
            View viewSubscribed = rootView.findViewById(id);
            if (viewSubscribed == null) {
                break missingId;
            }
            // Reached only when all twenty lookups returned non-null, which is what lets the
            // fields be annotated @NonNull.
            FragmentPurchaseBinding fragmentPurchaseBinding = new FragmentPurchaseBinding((ConstraintLayout) rootView,
                    appBar, coordinatorLayout, emptyView, flDataEmpty, flSubscribable, flSubscribed, ivChange, ivStuHead,
                    refreshLayout, rvSubscribable, rvSubscribed, titleBar, tvEmpty, tvEmptyDec, tvReLoad, tvStuName,
                    tvSubscribable, tvSubscribed, viewSubscribable, viewSubscribed);
            AppMethodBeat.o(13984);
            return fragmentPurchaseBinding;
        }
        // Example: if appBar is found but coordinator_layout is not, id still equals
        // R.id.coordinator_layout here. getResourceName turns it into the full package:type/entry
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The o call is made before the throw so the bracket opened by i is closed on this path
        // too.
        AppMethodBeat.o(13984);
        throw exception;
    }
}
