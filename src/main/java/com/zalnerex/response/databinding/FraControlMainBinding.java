/*
 * Binds the fra_control_main layout, exposing a ConstraintLayout root and four children: a
 * RegularTitleBar, a SwipeRefreshLayout, a TabLayout and a ViewPager2. inflate produces the view
 * tree, bind resolves the children by ID in order, and the private constructor stores them. No
 * listeners, adapters or tab links are set here. A missing child stops bind with an exception that
 * names its resource.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class FraControlMainBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RegularTitleBar rbTitle;

    @NonNull
    public final SwipeRefreshLayout srlRefreshMain;

    @NonNull
    public final TabLayout tlUser;

    @NonNull
    public final ViewPager2 vpMain;

    private FraControlMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull RegularTitleBar rbTitle, @NonNull SwipeRefreshLayout srlRefreshMain,
            @NonNull TabLayout tlUser, @NonNull ViewPager2 vpMain) {
        this.rootView = rootView;
        this.rbTitle = rbTitle;
        this.srlRefreshMain = srlRefreshMain;
        this.tlUser = tlUser;
        this.vpMain = vpMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraControlMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraControlMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so inflate returns this layout's root even when a parent is
        // given; that is the view bind needs.
        View root = inflater.inflate(R.layout.fra_control_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraControlMainBinding bind(@NonNull View rootView) {
        // Looks up each required child; a missing one is reported by its resource name.
        int id;
        // Lookups run rbTitle, srlRefreshMain, tlUser, then vpMain, and the first absent one
        // breaks out with id set to it.
        missingId: {
            id = R.id.rbTitle;
            RegularTitleBar rbTitle = rootView.findViewById(id);
            if (rbTitle == null) {
                break missingId;
            }

            id = R.id.srlRefreshMain;
            SwipeRefreshLayout srlRefreshMain = rootView.findViewById(id);
            if (srlRefreshMain == null) {
                break missingId;
            }

            id = R.id.tlUser;
            TabLayout tlUser = rootView.findViewById(id);
            if (tlUser == null) {
                break missingId;
            }

            id = R.id.vpMain;
            ViewPager2 vpMain = rootView.findViewById(id);
            if (vpMain == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all four children are found, and it
            // throws ClassCastException if the root is another type.
            return new FraControlMainBinding((ConstraintLayout) rootView, rbTitle, srlRefreshMain,
                    tlUser, vpMain);
        }
        // For example, if only vpMain is absent, id equals R.id.vpMain and the message ends with
        // ":id/vpMain".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
