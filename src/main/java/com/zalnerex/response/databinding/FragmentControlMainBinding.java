/*
 * Holds typed references to the views of the fragment_control_main layout, so callers reach them
 * without repeated lookups. The inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up every required child by id in a fixed order. It then either builds
 * the binding from all of them or throws a NullPointerException naming the first id it could not
 * find. Each public method brackets its work with an AppMethodBeat.i and AppMethodBeat.o pair
 * sharing one id, so the Matrix trace library sees both entry and exit; all fields are final and
 * set once by the private constructor.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.xh.response.libcommon.widget.DragFloatActionButton;
import com.zalnerex.response.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * The ViewBinding getRoot contract is met by the private rootView_ field, not by the public field
 * named rootView.
 */
public final class FragmentControlMainBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout, returned by getRoot. bind stores this same
     * FrameLayout object here and in flRoot, so the two always refer to one view.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout clTodayUse;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout ctlMode;

    /**
     * Typed as a RecyclerView, unlike ctlMode just above, which is a ConstraintLayout; bind casts
     * the found view to RecyclerView.
     */
    @NonNull
    public final RecyclerView ctlModule;

    /**
     * The same object getRoot returns, exposed publicly. bind does not look it up by id; it casts
     * the root view passed to it.
     */
    @NonNull
    public final FrameLayout flRoot;

    @NonNull
    public final FrameLayout flTaskContent;

    @NonNull
    public final ConstraintLayout groupTmpControlOn;

    /**
     * Declared and cast as a TextView rather than an ImageView, so callers set text on it. If the
     * layout put another widget class under this id, the cast in bind would throw
     * ClassCastException.
     */
    @NonNull
    public final TextView ivHeaderAvatar;

    @NonNull
    public final ImageView ivLock;

    /**
     * Custom DragFloatActionButton from the shared widget library. The layout must declare this
     * class or a subclass under iv_menu, because bind casts to it.
     */
    @NonNull
    public final DragFloatActionButton ivMenu;

    @NonNull
    public final ImageView ivMoreUser;

    @NonNull
    public final LinearLayout llModeUsageCountDown;

    /**
     * Kept as a plain View with no cast in bind, so any widget type under
     * recent_usage_divider_line satisfies it.
     */
    @NonNull
    public final View recentUsageDividerLine;

    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final RelativeLayout rlRecentApp;

    /**
     * A CoordinatorLayout found by the id rootView inside the tree, distinct from the private
     * rootView_ that getRoot returns. Mixing the two up hands callers the wrong container.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView rvRecentApp;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvHeaderTitle;

    @NonNull
    public final TextView tvModeName;

    @NonNull
    public final TextView tvModeName2;

    @NonNull
    public final TextView tvModeUsageCountDown;

    @NonNull
    public final TextView tvModeUsageState;

    /**
     * An ImageView, although neighbouring tv fields are TextViews. bind casts the view under
     * tv_pad_online_status to ImageView.
     */
    @NonNull
    public final ImageView tvPadOnlineStatus;

    @NonNull
    public final TextView tvRecentApp;

    @NonNull
    public final TextView tvRecentAppTag;

    @NonNull
    public final TextView tvTmpControlCancel;

    @NonNull
    public final TextView tvTmpControlCountDown;

    @NonNull
    public final TextView tvTmpControlCountDownUnit;

    @NonNull
    public final TextView tvTmpControlOnTip;

    @NonNull
    public final TextView tvUsagePeriod;

    /**
     * Receives the root and then every child in the order bind supplies them. It only stores
     * references and checks nothing, relying on bind having already rejected any missing view.
     */
    private FragmentControlMainBinding(@NonNull FrameLayout rootView_,
            @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clTodayUse,
            @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout ctlMode,
            @NonNull RecyclerView ctlModule, @NonNull FrameLayout flRoot,
            @NonNull FrameLayout flTaskContent, @NonNull ConstraintLayout groupTmpControlOn,
            @NonNull TextView ivHeaderAvatar, @NonNull ImageView ivLock,
            @NonNull DragFloatActionButton ivMenu, @NonNull ImageView ivMoreUser,
            @NonNull LinearLayout llModeUsageCountDown, @NonNull View recentUsageDividerLine,
            @NonNull SwipeRefreshLayout refreshView, @NonNull RelativeLayout rlRecentApp,
            @NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvRecentApp,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvHeaderTitle,
            @NonNull TextView tvModeName, @NonNull TextView tvModeName2,
            @NonNull TextView tvModeUsageCountDown, @NonNull TextView tvModeUsageState,
            @NonNull ImageView tvPadOnlineStatus, @NonNull TextView tvRecentApp,
            @NonNull TextView tvRecentAppTag, @NonNull TextView tvTmpControlCancel,
            @NonNull TextView tvTmpControlCountDown, @NonNull TextView tvTmpControlCountDownUnit,
            @NonNull TextView tvTmpControlOnTip, @NonNull TextView tvUsagePeriod) {
        this.rootView_ = rootView_;
        this.appBar = appBar;
        this.clTodayUse = clTodayUse;
        this.clTop = clTop;
        this.ctlMode = ctlMode;
        this.ctlModule = ctlModule;
        this.flRoot = flRoot;
        this.flTaskContent = flTaskContent;
        this.groupTmpControlOn = groupTmpControlOn;
        this.ivHeaderAvatar = ivHeaderAvatar;
        this.ivLock = ivLock;
        this.ivMenu = ivMenu;
        this.ivMoreUser = ivMoreUser;
        this.llModeUsageCountDown = llModeUsageCountDown;
        this.recentUsageDividerLine = recentUsageDividerLine;
        this.refreshView = refreshView;
        this.rlRecentApp = rlRecentApp;
        // Stores the inner CoordinatorLayout, not the root; getRoot never returns this value.
        this.rootView = rootView;
        this.rvRecentApp = rvRecentApp;
        this.scrollView = scrollView;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvModeName = tvModeName;
        this.tvModeName2 = tvModeName2;
        this.tvModeUsageCountDown = tvModeUsageCountDown;
        this.tvModeUsageState = tvModeUsageState;
        this.tvPadOnlineStatus = tvPadOnlineStatus;
        this.tvRecentApp = tvRecentApp;
        this.tvRecentAppTag = tvRecentAppTag;
        this.tvTmpControlCancel = tvTmpControlCancel;
        this.tvTmpControlCountDown = tvTmpControlCountDown;
        this.tvTmpControlCountDownUnit = tvTmpControlCountDownUnit;
        this.tvTmpControlOnTip = tvTmpControlOnTip;
        this.tvUsagePeriod = tvUsagePeriod;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Even this plain accessor opens and closes its own trace pair with the same id. The field
        // is read into a local first, so the exit marker runs before the return.
        AppMethodBeat.i(13752);
        FrameLayout root = this.rootView_;
        AppMethodBeat.o(13752);
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the view gets no parent layout parameters and
     * is not attached anywhere.
     */
    @NonNull
    public static FragmentControlMainBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13719);
        // Passing a null parent is valid here only because attachToParent is false; the
        // three-argument form calls parent.addView when attaching.
        FragmentControlMainBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13719);
        return binding;
    }

    /**
     * parent must be non-null whenever attachToParent is true, otherwise parent.addView throws
     * NullPointerException. With a non-null parent and false, the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentControlMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13723);
        // attachToRoot stays false even when attaching. LayoutInflater.inflate with true would
        // return parent instead of the new view, and bind needs the new view itself as its
        // FrameLayout root.
        View view = inflater.inflate(R.layout.fragment_control_main, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so if bind then throws for a missing view, the
            // new view has already been added to parent.
            parent.addView(view);
        }

        // A missing view makes bind throw, and nothing here catches it. On that path the exit
        // marker below is skipped, while bind still closes its own pair.
        FragmentControlMainBinding binding = bind(view);
        AppMethodBeat.o(13723);
        return binding;
    }

    /**
     * rootView must be the layout's FrameLayout root, since bind casts it directly. Each required
     * child is checked by one nested if, so the constructor is reached only after every lookup
     * succeeded.
     */
    @NonNull
    public static FragmentControlMainBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13748);
        // missingId is set to each id just before that id is looked up. When the chain stops, it
        // still holds the id of the first view that came back null. Example: if appBar and
        // cl_today_use are found but cl_top is not, missingId ends as R.id.cl_top, and that id is
        // reported.
        int missingId = R.id.appBar;
        // findViewById searches rootView and its descendants. The casts are not guarded by the
        // null checks, so a view of the wrong class under a matching id throws ClassCastException
        // instead of the NullPointerException below.
        AppBarLayout appBar = (AppBarLayout)rootView.findViewById(R.id.appBar);
        if (appBar != null) {
            missingId = R.id.cl_today_use;
            ConstraintLayout clTodayUse = (ConstraintLayout)rootView.findViewById(R.id.cl_today_use);
            if (clTodayUse != null) {
                missingId = R.id.cl_top;
                ConstraintLayout clTop = (ConstraintLayout)rootView.findViewById(R.id.cl_top);
                if (clTop != null) {
                    missingId = R.id.ctl_mode;
                    ConstraintLayout ctlMode = (ConstraintLayout)rootView.findViewById(R.id.ctl_mode);
                    if (ctlMode != null) {
                        missingId = R.id.ctl_module;
                        RecyclerView ctlModule = (RecyclerView)rootView.findViewById(R.id.ctl_module);
                        if (ctlModule != null) {
                            // The root itself is flRoot, so no lookup or missingId update is
                            // needed. The cast throws ClassCastException if bind is handed a root
                            // that is not a FrameLayout.
                            FrameLayout flRoot = (FrameLayout)rootView;
                            missingId = R.id.fl_task_content;
                            FrameLayout flTaskContent = (FrameLayout)rootView.findViewById(R.id.fl_task_content);
                            if (flTaskContent != null) {
                                missingId = R.id.group_tmp_control_on;
                                ConstraintLayout groupTmpControlOn = (ConstraintLayout)rootView.findViewById(R.id.group_tmp_control_on);
                                if (groupTmpControlOn != null) {
                                    missingId = R.id.ivHeaderAvatar;
                                    TextView ivHeaderAvatar = (TextView)rootView.findViewById(R.id.ivHeaderAvatar);
                                    if (ivHeaderAvatar != null) {
                                        missingId = R.id.iv_lock;
                                        ImageView ivLock = (ImageView)rootView.findViewById(R.id.iv_lock);
                                        if (ivLock != null) {
                                            missingId = R.id.iv_menu;
                                            DragFloatActionButton ivMenu = (DragFloatActionButton)rootView.findViewById(R.id.iv_menu);
                                            if (ivMenu != null) {
                                                missingId = R.id.iv_more_user;
                                                ImageView ivMoreUser = (ImageView)rootView.findViewById(R.id.iv_more_user);
                                                if (ivMoreUser != null) {
                                                    missingId = R.id.ll_mode_usage_count_down;
                                                    LinearLayout llModeUsageCountDown = (LinearLayout)rootView.findViewById(R.id.ll_mode_usage_count_down);
                                                    if (llModeUsageCountDown != null) {
                                                        missingId = R.id.recent_usage_divider_line;
                                                        // No cast is applied: the divider is kept as
                                                        // whatever View class the layout declares.
                                                        View recentUsageDividerLine = rootView.findViewById(R.id.recent_usage_divider_line);
                                                        if (recentUsageDividerLine != null) {
                                                            missingId = R.id.refreshView;
                                                            SwipeRefreshLayout refreshView = (SwipeRefreshLayout)rootView.findViewById(R.id.refreshView);
                                                            if (refreshView != null) {
                                                                missingId = R.id.rl_recent_app;
                                                                RelativeLayout rlRecentApp = (RelativeLayout)rootView.findViewById(R.id.rl_recent_app);
                                                                if (rlRecentApp != null) {
                                                                    missingId = R.id.rootView;
                                                                    // The local is named coordinatorRoot because the
                                                                    // parameter name rootView already refers to the view
                                                                    // being searched. It becomes the public rootView
                                                                    // field through the constructor.
                                                                    CoordinatorLayout coordinatorRoot = (CoordinatorLayout)rootView.findViewById(R.id.rootView);
                                                                    if (coordinatorRoot != null) {
                                                                        missingId = R.id.rv_recent_app;
                                                                        RecyclerView rvRecentApp = (RecyclerView)rootView.findViewById(R.id.rv_recent_app);
                                                                        if (rvRecentApp != null) {
                                                                            missingId = R.id.scrollView;
                                                                            NestedScrollView scrollView = (NestedScrollView)rootView.findViewById(R.id.scrollView);
                                                                            if (scrollView != null) {
                                                                                missingId = R.id.tv_header_title;
                                                                                TextView tvHeaderTitle = (TextView)rootView.findViewById(R.id.tv_header_title);
                                                                                if (tvHeaderTitle != null) {
                                                                                    missingId = R.id.tv_mode_name;
                                                                                    TextView tvModeName = (TextView)rootView.findViewById(R.id.tv_mode_name);
                                                                                    if (tvModeName != null) {
                                                                                        missingId = R.id.tv_mode_name2;
                                                                                        TextView tvModeName2 = (TextView)rootView.findViewById(R.id.tv_mode_name2);
                                                                                        if (tvModeName2 != null) {
                                                                                            missingId = R.id.tv_mode_usage_count_down;
                                                                                            TextView tvModeUsageCountDown = (TextView)rootView.findViewById(R.id.tv_mode_usage_count_down);
                                                                                            if (tvModeUsageCountDown != null) {
                                                                                                missingId = R.id.tv_mode_usage_state;
                                                                                                TextView tvModeUsageState = (TextView)rootView.findViewById(R.id.tv_mode_usage_state);
                                                                                                if (tvModeUsageState != null) {
                                                                                                // The remaining checks follow the same steps: record
                                                                                                // the id in missingId, look it up, and go one level
                                                                                                // deeper only on a non-null result.
                                                                                                missingId = R.id.tv_pad_online_status;
                                                                                                ImageView tvPadOnlineStatus = (ImageView)rootView.findViewById(R.id.tv_pad_online_status);
                                                                                                if (tvPadOnlineStatus != null) {
                                                                                                missingId = R.id.tv_recent_app;
                                                                                                TextView tvRecentApp = (TextView)rootView.findViewById(R.id.tv_recent_app);
                                                                                                if (tvRecentApp != null) {
                                                                                                missingId = R.id.tv_recent_app_tag;
                                                                                                TextView tvRecentAppTag = (TextView)rootView.findViewById(R.id.tv_recent_app_tag);
                                                                                                if (tvRecentAppTag != null) {
                                                                                                missingId = R.id.tv_tmp_control_cancel;
                                                                                                TextView tvTmpControlCancel = (TextView)rootView.findViewById(R.id.tv_tmp_control_cancel);
                                                                                                if (tvTmpControlCancel != null) {
                                                                                                missingId = R.id.tv_tmp_control_count_down;
                                                                                                TextView tvTmpControlCountDown = (TextView)rootView.findViewById(R.id.tv_tmp_control_count_down);
                                                                                                if (tvTmpControlCountDown != null) {
                                                                                                missingId = R.id.tv_tmp_control_count_down_unit;
                                                                                                TextView tvTmpControlCountDownUnit = (TextView)rootView.findViewById(R.id.tv_tmp_control_count_down_unit);
                                                                                                if (tvTmpControlCountDownUnit != null) {
                                                                                                missingId = R.id.tv_tmp_control_on_tip;
                                                                                                TextView tvTmpControlOnTip = (TextView)rootView.findViewById(R.id.tv_tmp_control_on_tip);
                                                                                                if (tvTmpControlOnTip != null) {
                                                                                                missingId = R.id.tv_usage_period;
                                                                                                TextView tvUsagePeriod = (TextView)rootView.findViewById(R.id.tv_usage_period);
                                                                                                if (tvUsagePeriod != null) {
                                                                                                    // Reached only when all 31 lookups returned
                                                                                                    // non-null. flRoot is passed twice: first as the
                                                                                                    // private root for getRoot, then as the public
                                                                                                    // flRoot field. Arguments must follow the
                                                                                                    // constructor's parameter order exactly, because
                                                                                                    // many neighbours share a type and a swap would
                                                                                                    // still compile.
                                                                                                    FragmentControlMainBinding binding = new FragmentControlMainBinding(flRoot, appBar, clTodayUse, clTop, ctlMode, ctlModule, flRoot, flTaskContent, groupTmpControlOn, ivHeaderAvatar, ivLock, ivMenu, ivMoreUser, llModeUsageCountDown, recentUsageDividerLine, refreshView, rlRecentApp, coordinatorRoot, rvRecentApp, scrollView, tvHeaderTitle, tvModeName, tvModeName2, tvModeUsageCountDown, tvModeUsageState, tvPadOnlineStatus, tvRecentApp, tvRecentAppTag, tvTmpControlCancel, tvTmpControlCountDown, tvTmpControlCountDownUnit, tvTmpControlOnTip, tvUsagePeriod);
                                                                                                    // Closes the trace pair on the success path before
                                                                                                    // returning.
                                                                                                    AppMethodBeat.o(13748);
                                                                                                    return binding;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached by falling out of whichever if failed. getResourceName turns the stored numeric
        // id into its full package:type/entry name, so the message identifies the missing view by
        // name rather than by number.
        String resourceName = rootView.getResources().getResourceName(missingId);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat
                (resourceName));
        // The exit marker is recorded before the throw, so the trace pair stays balanced on the
        // failure path too.
        AppMethodBeat.o(13748);
        throw exception;
    }
}
