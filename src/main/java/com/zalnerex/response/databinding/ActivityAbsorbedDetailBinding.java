/*
 * Gives typed access to the views of the activity_absorbed_detail layout, so callers need not look
 * each one up. An instance comes from one of the two inflate methods or from bind on an already
 * inflated view. inflate builds the view tree and hands it to bind. bind finds each required child
 * by id, stops at the first one that is absent and throws a NullPointerException naming it.
 * Otherwise it passes every found view to the private constructor, which stores them in final
 * fields, so the views an instance exposes never change. Each method body is bracketed by
 * AppMethodBeat trace calls, i on entry and o before leaving.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.business.good_habit.widget.FocusRippleView;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.statelayout.StateLayout;

/**
 * Meets the ViewBinding contract by returning the layout's top-level ConstraintLayout from
 * getRoot.
 */
public final class ActivityAbsorbedDetailBinding implements ViewBinding {
    /**
     * Top-level view of the layout, the same object bind was given; it is kept as a
     * ConstraintLayout so getRootView can return it without a cast.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is set once by the constructor and is non-null for any instance made by
     * bind, because bind throws before construction if any lookup fails.
     */
    public final ConstraintLayout ctlKending;

    public final ConstraintLayout ctlYihuo;

    public final EditText etParenComment;

    public final FrameLayout flCountTime;

    public final ImageView iv1;

    public final ImageView iv2;

    public final ImageView ivChildrenFeel;

    public final ImageView ivParentFinishIcon;

    public final ImageView ivSelect1;

    public final ImageView ivSelect2;

    public final ImageView ivTaskIcon;

    public final LinearLayout llFinish;

    public final LinearLayout llParentFinishComment;

    public final LinearLayout llParentNotComment;

    public final FocusRippleView ripple;

    public final NestedScrollView scrollView;

    public final StateLayout stateLayout;

    public final RegularTitleBar titleBar;

    public final TextView tv1;

    public final TextView tv2;

    public final TextView tvChildrenFeel;

    public final TextView tvFocusEstimateTime;

    public final TextView tvFocusFinishTime;

    public final TextView tvFocusingNum;

    public final TextView tvParentComment;

    public final TextView tvParentIdentity;

    public final TextView tvParentRemark;

    public final TextView tvTaskDes;

    public final TextView tvTaskName;

    public final TextView tvTxtRange;

    /**
     * Private so that instances come only from bind, which has already found every argument. Many
     * parameters share a type, such as the eleven TextViews, so swapping two of them would still
     * compile but would bind the wrong views; the argument order must match the parameter list
     * exactly.
     */
    private ActivityAbsorbedDetailBinding(ConstraintLayout rootView, ConstraintLayout ctlKending, ConstraintLayout ctlYihuo, EditText etParenComment, FrameLayout flCountTime,
            ImageView iv1, ImageView iv2, ImageView ivChildrenFeel, ImageView ivParentFinishIcon, ImageView ivSelect1, ImageView ivSelect2, ImageView ivTaskIcon, LinearLayout llFinish, LinearLayout llParentFinishComment, LinearLayout llParentNotComment,
            FocusRippleView ripple, NestedScrollView scrollView, StateLayout stateLayout, RegularTitleBar titleBar, TextView tv1, TextView tv2, TextView tvChildrenFeel, TextView tvFocusEstimateTime, TextView tvFocusFinishTime, TextView tvFocusingNum, TextView tvParentComment, TextView tvParentIdentity, TextView tvParentRemark, TextView tvTaskDes, TextView tvTaskName, TextView tvTxtRange) {
        this.rootView = rootView;
        this.ctlKending = ctlKending;
        this.ctlYihuo = ctlYihuo;
        this.etParenComment = etParenComment;
        this.flCountTime = flCountTime;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivChildrenFeel = ivChildrenFeel;
        this.ivParentFinishIcon = ivParentFinishIcon;
        this.ivSelect1 = ivSelect1;
        this.ivSelect2 = ivSelect2;
        this.ivTaskIcon = ivTaskIcon;
        this.llFinish = llFinish;
        this.llParentFinishComment = llParentFinishComment;
        this.llParentNotComment = llParentNotComment;
        this.ripple = ripple;
        this.scrollView = scrollView;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvChildrenFeel = tvChildrenFeel;
        this.tvFocusEstimateTime = tvFocusEstimateTime;
        this.tvFocusFinishTime = tvFocusFinishTime;
        this.tvFocusingNum = tvFocusingNum;
        this.tvParentComment = tvParentComment;
        this.tvParentIdentity = tvParentIdentity;
        this.tvParentRemark = tvParentRemark;
        this.tvTaskDes = tvTaskDes;
        this.tvTaskName = tvTaskName;
        this.tvTxtRange = tvTxtRange;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so the returned root
     * is detached and gets no layout params from a container.
     */
    @NonNull
    public static ActivityAbsorbedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Trace markers: i on entry and o just before returning, with the same number in both
        // calls.
        AppMethodBeat.i(13525);
        ActivityAbsorbedDetailBinding activityAbsorbedDetailBinding = inflate(inflater, null, false);
        AppMethodBeat.o(13525);
        return activityAbsorbedDetailBinding;
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
     * because the view is added with parent.addView.
     */
    @NonNull
    public static ActivityAbsorbedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13527);
        // attachToRoot is false here so that inflate returns the layout root rather than parent,
        // and bind needs that root. Passing parent still lets the inflater build layout params for
        // the root.
        View view = inflater.inflate(R.layout.activity_absorbed_detail, parent, false);
        // The view is added to parent before bind runs, so if a lookup then fails, the inflated
        // view stays attached to parent.
        if (attachToParent)
            parent.addView(view);
        ActivityAbsorbedDetailBinding activityAbsorbedDetailBinding = bind(view);
        AppMethodBeat.o(13527);
        return activityAbsorbedDetailBinding;
    }

    /**
     * Binds an already inflated tree. view must be this layout's root and must be a
     * ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static ActivityAbsorbedDetailBinding bind(@NonNull View view) {
        AppMethodBeat.i(13539);
        // id holds the view being looked up, so the first missing one can be reported
        int id;
        // Labeled block: each failed lookup breaks out to the error path below with id still
        // holding the missing view's id. Reaching the end of the block means every view was found.
        missingId: {
            // Lookups run in a fixed order and the first null decides the error; for example, if
            // tv_1 and tv_2 are both absent, only tv_1 is reported.
            id = R.id.ctl_kending;
            // findViewById searches view and its descendants. The cast throws ClassCastException
            // if the id belongs to a view of another type.
            ConstraintLayout ctlKending = (ConstraintLayout) view.findViewById(id);
            if (ctlKending == null)
                break missingId;
            id = R.id.ctl_yihuo;
            ConstraintLayout ctlYihuo = (ConstraintLayout) view.findViewById(id);
            if (ctlYihuo == null)
                break missingId;
            id = R.id.et_paren_comment;
            EditText etParenComment = (EditText) view.findViewById(id);
            if (etParenComment == null)
                break missingId;
            id = R.id.fl_count_time;
            FrameLayout flCountTime = (FrameLayout) view.findViewById(id);
            if (flCountTime == null)
                break missingId;
            id = R.id.iv_1;
            ImageView iv1 = (ImageView) view.findViewById(id);
            if (iv1 == null)
                break missingId;
            id = R.id.iv_2;
            ImageView iv2 = (ImageView) view.findViewById(id);
            if (iv2 == null)
                break missingId;
            id = R.id.iv_children_feel;
            ImageView ivChildrenFeel = (ImageView) view.findViewById(id);
            if (ivChildrenFeel == null)
                break missingId;
            id = R.id.iv_parent_finish_icon;
            ImageView ivParentFinishIcon = (ImageView) view.findViewById(id);
            if (ivParentFinishIcon == null)
                break missingId;
            id = R.id.iv_select_1;
            ImageView ivSelect1 = (ImageView) view.findViewById(id);
            if (ivSelect1 == null)
                break missingId;
            id = R.id.iv_select_2;
            ImageView ivSelect2 = (ImageView) view.findViewById(id);
            if (ivSelect2 == null)
                break missingId;
            id = R.id.iv_task_icon;
            ImageView ivTaskIcon = (ImageView) view.findViewById(id);
            if (ivTaskIcon == null)
                break missingId;
            id = R.id.ll_finish;
            LinearLayout llFinish = (LinearLayout) view.findViewById(id);
            if (llFinish == null)
                break missingId;
            id = R.id.ll_parent_finish_comment;
            LinearLayout llParentFinishComment = (LinearLayout) view.findViewById(id);
            if (llParentFinishComment == null)
                break missingId;
            id = R.id.ll_parent_not_comment;
            LinearLayout llParentNotComment = (LinearLayout) view.findViewById(id);
            if (llParentNotComment == null)
                break missingId;
            // The layout must declare this id on a FocusRippleView, or a subclass of it, for the
            // cast to succeed.
            id = R.id.ripple;
            FocusRippleView ripple = (FocusRippleView) view.findViewById(id);
            if (ripple == null)
                break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) view.findViewById(id);
            if (scrollView == null)
                break missingId;
            id = R.id.state_layout;
            StateLayout stateLayout = (StateLayout) view.findViewById(id);
            if (stateLayout == null)
                break missingId;
            id = R.id.title_bar;
            RegularTitleBar titleBar = (RegularTitleBar) view.findViewById(id);
            if (titleBar == null)
                break missingId;
            id = R.id.tv_1;
            TextView tv1 = (TextView) view.findViewById(id);
            if (tv1 == null)
                break missingId;
            id = R.id.tv_2;
            TextView tv2 = (TextView) view.findViewById(id);
            if (tv2 == null)
                break missingId;
            id = R.id.tv_children_feel;
            TextView tvChildrenFeel = (TextView) view.findViewById(id);
            if (tvChildrenFeel == null)
                break missingId;
            id = R.id.tv_focus_estimate_time;
            TextView tvFocusEstimateTime = (TextView) view.findViewById(id);
            if (tvFocusEstimateTime == null)
                break missingId;
            id = R.id.tv_focus_finish_time;
            TextView tvFocusFinishTime = (TextView) view.findViewById(id);
            if (tvFocusFinishTime == null)
                break missingId;
            id = R.id.tv_focusing_num;
            TextView tvFocusingNum = (TextView) view.findViewById(id);
            if (tvFocusingNum == null)
                break missingId;
            id = R.id.tv_parent_comment;
            TextView tvParentComment = (TextView) view.findViewById(id);
            if (tvParentComment == null)
                break missingId;
            id = R.id.tv_parent_identity;
            TextView tvParentIdentity = (TextView) view.findViewById(id);
            if (tvParentIdentity == null)
                break missingId;
            id = R.id.tv_parent_remark;
            TextView tvParentRemark = (TextView) view.findViewById(id);
            if (tvParentRemark == null)
                break missingId;
            id = R.id.tv_task_des;
            TextView tvTaskDes = (TextView) view.findViewById(id);
            if (tvTaskDes == null)
                break missingId;
            id = R.id.tv_task_name;
            TextView tvTaskName = (TextView) view.findViewById(id);
            if (tvTaskName == null)
                break missingId;
            id = R.id.tv_txt_range;
            TextView tvTxtRange = (TextView) view.findViewById(id);
            if (tvTxtRange == null)
                break missingId;
            // The root is cast rather than looked up, and only after every child was found, so a
            // root of the wrong type surfaces here as a ClassCastException.
            ActivityAbsorbedDetailBinding activityAbsorbedDetailBinding = new ActivityAbsorbedDetailBinding((ConstraintLayout) view, ctlKending, ctlYihuo, etParenComment, flCountTime,
                    iv1, iv2, ivChildrenFeel, ivParentFinishIcon, ivSelect1, ivSelect2, ivTaskIcon, llFinish, llParentFinishComment, llParentNotComment,
                    ripple, scrollView, stateLayout, titleBar, tv1, tv2, tvChildrenFeel, tvFocusEstimateTime, tvFocusFinishTime, tvFocusingNum, tvParentComment, tvParentIdentity, tvParentRemark, tvTaskDes, tvTaskName, tvTxtRange);
            AppMethodBeat.o(13539);
            return activityAbsorbedDetailBinding;
        }
        // getResourceName returns the full package:type/entry name; for example, a missing
        // tv_txt_range gives a message ending in id/tv_txt_range.
        String missingName = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        // The trace exit is recorded before the throw, so this path also gets a matching o call.
        AppMethodBeat.o(13539);
        throw exception;
    }

    /**
     * Satisfies ViewBinding by returning the root widened to View. It delegates to getRootView, so
     * both methods return the same object.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13544);
        ConstraintLayout constraintLayout = getRootView();
        AppMethodBeat.o(13544);
        return constraintLayout;
    }

    /**
     * Typed accessor for callers that need ConstraintLayout methods on the root without a cast.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
