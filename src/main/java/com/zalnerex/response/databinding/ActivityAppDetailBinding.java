/*
 * Exposes typed references to the twenty-one views of the activity_app_detail layout, whose root
 * must be a RelativeLayout. inflate creates the view tree and calls bind. bind looks up each view
 * by id in declaration order and throws a NullPointerException carrying the first missing id's
 * resource name. Otherwise it hands the root and the found views to the private constructor. The
 * resulting instance only holds final references, and getRoot and getRootView return the same
 * root.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

/**
 * The root type here is RelativeLayout, so getRootView returns that type and bind requires the
 * view it is given to be one.
 */
public final class ActivityAppDetailBinding implements ViewBinding {
    /**
     * The view bind was given, stored as the root; it is never looked up by id.
     */
    private final RelativeLayout rootView;

    /**
     * AppBarLayout and TabLayout come from the Material Components library. The layout must use
     * those classes, or subclasses of them, for these ids, or bind throws ClassCastException.
     */
    public final AppBarLayout appBar;

    public final ConstraintLayout clMode;

    public final CoordinatorLayout ctlAppDetail;

    public final ImageView ivAppIcon;

    public final ImageView ivJianIcon;

    public final LinearLayout llAppDetailInstall;

    public final LinearLayout llExpandDes;

    public final LinearLayout llInstall;

    public final RecyclerView rvContent;

    public final TabLayout tabLayout;

    public final RegularTitleBar titleBar;

    public final TextView tvAppDetailInstall;

    public final TextView tvAppName;

    public final TextView tvAppSize;

    public final TextView tvArray;

    public final TextView tvInstallAgree;

    public final TextView tvInstallRefuse;

    public final TextView tvMode;

    public final TextView tvPeriod;

    public final TextView tvProposal;

    public final TextView tvSubject;

    /**
     * Private, so bind is its only caller. bind passes the root first and then each view in field
     * order; the ten TextView parameters at the end share a type, so only their position keeps
     * them matched to the right fields.
     */
    private ActivityAppDetailBinding(RelativeLayout rootView, AppBarLayout appBar, ConstraintLayout clMode, CoordinatorLayout ctlAppDetail, ImageView ivAppIcon, ImageView ivJianIcon,
            LinearLayout llAppDetailInstall, LinearLayout llExpandDes, LinearLayout llInstall, RecyclerView rvContent, TabLayout tabLayout, RegularTitleBar titleBar, TextView tvAppDetailInstall, TextView tvAppName, TextView tvAppSize, TextView tvArray, TextView tvInstallAgree, TextView tvInstallRefuse, TextView tvMode, TextView tvPeriod, TextView tvProposal, TextView tvSubject) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.clMode = clMode;
        this.ctlAppDetail = ctlAppDetail;
        this.ivAppIcon = ivAppIcon;
        this.ivJianIcon = ivJianIcon;
        this.llAppDetailInstall = llAppDetailInstall;
        this.llExpandDes = llExpandDes;
        this.llInstall = llInstall;
        this.rvContent = rvContent;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvAppDetailInstall = tvAppDetailInstall;
        this.tvAppName = tvAppName;
        this.tvAppSize = tvAppSize;
        this.tvArray = tvArray;
        this.tvInstallAgree = tvInstallAgree;
        this.tvInstallRefuse = tvInstallRefuse;
        this.tvMode = tvMode;
        this.tvPeriod = tvPeriod;
        this.tvProposal = tvProposal;
        this.tvSubject = tvSubject;
    }

    /**
     * No parent and no attaching: the root comes back detached, with no layout params derived from
     * a container.
     */
    @NonNull
    public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13339);
        ActivityAppDetailBinding activityAppDetailBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13339);
        return activityAppDetailBinding;
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with
     * parent.addView.
     */
    @NonNull
    public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13344);
        // attachToRoot is false so the inflater returns the RelativeLayout root instead of parent;
        // passing parent still lets it build the root's layout params.
        View view = inflater.inflate(R.layout.activity_app_detail, parent, false);
        // Adding happens before bind, so if bind throws, the inflated view remains attached to
        // parent.
        if (attachToParent)
            parent.addView(view);
        ActivityAppDetailBinding activityAppDetailBinding = bind(view);
        AppMethodBeat.o(13344);
        return activityAppDetailBinding;
    }

    @NonNull
    public static ActivityAppDetailBinding bind(@NonNull View view) {
        AppMethodBeat.i(13514);
        // id holds the view being looked up, so the first missing one can be reported
        int id;
        // Each failed lookup breaks out of this block to the error path below with id left on the
        // missing view's id. Falling through to the end of the block means every view was found.
        missingId: {
            // Lookups follow field order; for example, with both tv_mode and tv_period absent, the
            // exception names tv_mode because its lookup comes first.
            id = R.id.app_bar;
            // findViewById searches view and its descendants. The cast throws ClassCastException
            // if the matched view is not an AppBarLayout.
            AppBarLayout appBar = (AppBarLayout) view.findViewById(id);
            if (appBar == null)
                break missingId;
            id = R.id.cl_mode;
            ConstraintLayout clMode = (ConstraintLayout) view.findViewById(id);
            if (clMode == null)
                break missingId;
            id = R.id.ctl_app_detail;
            CoordinatorLayout ctlAppDetail = (CoordinatorLayout) view.findViewById(id);
            if (ctlAppDetail == null)
                break missingId;
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = (ImageView) view.findViewById(id);
            if (ivAppIcon == null)
                break missingId;
            id = R.id.iv_jian_icon;
            ImageView ivJianIcon = (ImageView) view.findViewById(id);
            if (ivJianIcon == null)
                break missingId;
            id = R.id.ll_app_detail_install;
            LinearLayout llAppDetailInstall = (LinearLayout) view.findViewById(id);
            if (llAppDetailInstall == null)
                break missingId;
            id = R.id.ll_expand_des;
            LinearLayout llExpandDes = (LinearLayout) view.findViewById(id);
            if (llExpandDes == null)
                break missingId;
            id = R.id.ll_install;
            LinearLayout llInstall = (LinearLayout) view.findViewById(id);
            if (llInstall == null)
                break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) view.findViewById(id);
            if (rvContent == null)
                break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) view.findViewById(id);
            if (tabLayout == null)
                break missingId;
            id = R.id.title_bar;
            RegularTitleBar titleBar = (RegularTitleBar) view.findViewById(id);
            if (titleBar == null)
                break missingId;
            id = R.id.tv_app_detail_install;
            TextView tvAppDetailInstall = (TextView) view.findViewById(id);
            if (tvAppDetailInstall == null)
                break missingId;
            id = R.id.tv_app_name;
            TextView tvAppName = (TextView) view.findViewById(id);
            if (tvAppName == null)
                break missingId;
            id = R.id.tv_app_size;
            TextView tvAppSize = (TextView) view.findViewById(id);
            if (tvAppSize == null)
                break missingId;
            id = R.id.tv_array;
            TextView tvArray = (TextView) view.findViewById(id);
            if (tvArray == null)
                break missingId;
            id = R.id.tv_install_agree;
            TextView tvInstallAgree = (TextView) view.findViewById(id);
            if (tvInstallAgree == null)
                break missingId;
            id = R.id.tv_install_refuse;
            TextView tvInstallRefuse = (TextView) view.findViewById(id);
            if (tvInstallRefuse == null)
                break missingId;
            id = R.id.tv_mode;
            TextView tvMode = (TextView) view.findViewById(id);
            if (tvMode == null)
                break missingId;
            id = R.id.tv_period;
            TextView tvPeriod = (TextView) view.findViewById(id);
            if (tvPeriod == null)
                break missingId;
            id = R.id.tv_proposal;
            TextView tvProposal = (TextView) view.findViewById(id);
            if (tvProposal == null)
                break missingId;
            id = R.id.tv_subject;
            TextView tvSubject = (TextView) view.findViewById(id);
            if (tvSubject == null)
                break missingId;
            // view is cast to RelativeLayout only here, after all lookups, so a wrong root type is
            // detected only once every child has been found.
            ActivityAppDetailBinding activityAppDetailBinding = new ActivityAppDetailBinding((RelativeLayout) view, appBar, clMode, ctlAppDetail, ivAppIcon, ivJianIcon,
                    llAppDetailInstall, llExpandDes, llInstall, rvContent, tabLayout, titleBar, tvAppDetailInstall, tvAppName, tvAppSize, tvArray, tvInstallAgree, tvInstallRefuse, tvMode, tvPeriod, tvProposal, tvSubject);
            AppMethodBeat.o(13514);
            return activityAppDetailBinding;
        }
        // getResourceName yields the full package:type/entry form; for example, a missing
        // tv_subject gives a message ending in id/tv_subject.
        String missingName = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        // The trace exit is recorded before the throw, so the failing path also gets its matching
        // o call.
        AppMethodBeat.o(13514);
        throw exception;
    }

    /**
     * Returns the same object as getRootView, widened to View for the ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13516);
        RelativeLayout relativeLayout = getRootView();
        AppMethodBeat.o(13516);
        return relativeLayout;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
