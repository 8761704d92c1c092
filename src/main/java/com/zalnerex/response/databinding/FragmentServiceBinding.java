/*
 * Binds the fragment_service layout, whose root is a RelativeLayout, to eight typed view fields,
 * among them a TabLayout and a ViewPager2. Callers use the one-argument inflate, which delegates
 * to the three-argument inflate; that method inflates, optionally attaches to the parent, and
 * passes the root to bind. bind resolves the views in a fixed order and either constructs the
 * binding or throws a NullPointerException naming the first absent id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentServiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivFilter;

    /**
     * Declared as a TextView, and bind casts the view with id ivHeaderAvatar to TextView, so the
     * layout must use a TextView or subclass there.
     */
    @NonNull
    public final TextView ivHeaderAvatar;

    @NonNull
    public final ImageView ivMoreUser;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvModeName2;

    @NonNull
    public final TextView tvStage;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private; bind is the only caller and passes views that were each checked against null.
     */
    private FragmentServiceBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout clTitle,
            @NonNull ImageView ivFilter, @NonNull TextView ivHeaderAvatar, @NonNull ImageView ivMoreUser,
            @NonNull TabLayout tabLayout, @NonNull TextView tvModeName2, @NonNull TextView tvStage,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivFilter = ivFilter;
        this.ivHeaderAvatar = ivHeaderAvatar;
        this.ivMoreUser = ivMoreUser;
        this.tabLayout = tabLayout;
        this.tvModeName2 = tvModeName2;
        this.tvStage = tvStage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(14102);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(14102);
        return relativeLayout;
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14078);
        FragmentServiceBinding fragmentServiceBinding = inflate(inflater, null, false);
        AppMethodBeat.o(14078);
        return fragmentServiceBinding;
    }

    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(14085);
        // Passing false keeps the return value as the layout root rather than the parent. The
        // addView below performs the attach, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentServiceBinding fragmentServiceBinding = bind(root);
        AppMethodBeat.o(14085);
        return fragmentServiceBinding;
    }

    @NonNull
    public static FragmentServiceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14098);
        // Ids are checked in the order cl_title, iv_filter, ivHeaderAvatar, iv_more_user,
        // tabLayout, tv_mode_name2, tv_stage, viewPager, and id is reassigned before each lookup.
        int id = R.id.cl_title;
        // Leaving this block means the view with the current id is missing.
        missingId: {
            ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }
            id = R.id.iv_filter;
            ImageView ivFilter = (ImageView) rootView.findViewById(id);
            if (ivFilter == null) {
                break missingId;
            }
            id = R.id.ivHeaderAvatar;
            TextView ivHeaderAvatar = (TextView) rootView.findViewById(id);
            if (ivHeaderAvatar == null) {
                break missingId;
            }
            id = R.id.iv_more_user;
            ImageView ivMoreUser = (ImageView) rootView.findViewById(id);
            if (ivMoreUser == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_mode_name2;
            TextView tvModeName2 = (TextView) rootView.findViewById(id);
            if (tvModeName2 == null) {
                break missingId;
            }
            id = R.id.tv_stage;
            TextView tvStage = (TextView) rootView.findViewById(id);
            if (tvStage == null) {
                break missingId;
            }
            id = R.id.viewPager;
            // viewPager is the last lookup; a layout missing both tabLayout and viewPager reports
            // tabLayout, because the chain stops at the first null.
            ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast of the root to RelativeLayout throws ClassCastException if the layout root
            // is another type.
            FragmentServiceBinding fragmentServiceBinding = new FragmentServiceBinding((RelativeLayout) rootView, clTitle,
                    ivFilter, ivHeaderAvatar, ivMoreUser, tabLayout, tvModeName2, tvStage, viewPager);
            AppMethodBeat.o(14098);
            return fragmentServiceBinding;
        }
        // getResourceName converts the int id to its package:type/entry form for the message; the
        // o call follows so the bracket closes before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14098);
        throw exception;
    }
}
