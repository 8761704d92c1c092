/*
 * Binds the act_product_list layout: a ConstraintLayout root and five child views, covering an
 * empty-state container and its text, a SwipeRefreshLayout, a RecyclerView and a title bar.
 * inflate creates the view tree and hands its root to bind. bind finds each child by ID and throws
 * a NullPointerException naming the first missing one. Each public method is wrapped in
 * AppMethodBeat enter and exit calls that are paired on every exit path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class ActProductListBinding implements ViewBinding {
    /**
     * Private, returned by getRoot, and typed to match the ConstraintLayout cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as RelativeLayout. If the view under fl_empty is of another class, the typed
     * assignment in bind throws ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final RelativeLayout flEmpty;

    /**
     * findViewById searches the whole subtree below rootView, so rvProduct is found whether or not
     * it is nested inside refreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvProduct;

    @NonNull
    public final RegularTitleBar titleBar1;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Private. Only bind calls it, with views it has already checked for null.
     */
    private ActProductListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout flEmpty,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvProduct,
            @NonNull RegularTitleBar titleBar1, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.flEmpty = flEmpty;
        this.refreshLayout = refreshLayout;
        this.rvProduct = rvProduct;
        this.titleBar1 = titleBar1;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // i and o share a number so the tracer can match this method's entry and exit.
        AppMethodBeat.i(14017);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(14017);
        return root;
    }

    @NonNull
    public static ActProductListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14005);
        // A null parent and false leave the root detached and without layout params from a parent.
        ActProductListBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(14005);
        return binding;
    }

    @NonNull
    public static ActProductListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14010);
        // attachToRoot is passed as false so the layout root is returned. A non-null parent still
        // supplies the root's layout params.
        View view = inflater.inflate(R.layout.act_product_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }

        ActProductListBinding binding = bind(view);
        AppMethodBeat.o(14010);
        return binding;
    }

    /**
     * Checks flEmpty, refreshLayout, rvProduct, titleBar1 and tvEmpty in that order and reports
     * only the first one missing. For example, a layout lacking both rv_product and tv_empty fails
     * naming rv_product.
     */
    @NonNull
    public static ActProductListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14013);
        String missingId;
        RelativeLayout flEmpty = rootView.findViewById(R.id.fl_empty);
        if (flEmpty == null) {
            // The message uses the full resource name in the form package:id/fl_empty, not the
            // numeric ID.
            missingId = rootView.getResources().getResourceName(R.id.fl_empty);
            AppMethodBeat.o(14013);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
            if (refreshLayout == null) {
                missingId = rootView.getResources().getResourceName(R.id.refresh_layout);
                AppMethodBeat.o(14013);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                RecyclerView rvProduct = rootView.findViewById(R.id.rv_product);
                if (rvProduct == null) {
                    missingId = rootView.getResources().getResourceName(R.id.rv_product);
                    AppMethodBeat.o(14013);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    RegularTitleBar titleBar1 = rootView.findViewById(R.id.title_bar1);
                    if (titleBar1 == null) {
                        missingId = rootView.getResources().getResourceName(R.id.title_bar1);
                        AppMethodBeat.o(14013);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
                        if (tvEmpty == null) {
                            missingId = rootView.getResources().getResourceName(R.id.tv_empty);
                            AppMethodBeat.o(14013);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            // Reached only when all five lookups succeeded. The root must be a
                            // ConstraintLayout, or this cast throws ClassCastException.
                            ActProductListBinding binding = new ActProductListBinding((ConstraintLayout) rootView, flEmpty, refreshLayout, rvProduct,
                                    titleBar1, tvEmpty);
                            AppMethodBeat.o(14013);
                            return binding;
                        }
                    }
                }
            }
        }
    }
}
