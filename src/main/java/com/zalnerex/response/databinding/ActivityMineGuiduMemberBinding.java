/*
 * Binds the views of the activity_mine_guidu_member layout to typed final fields so callers avoid
 * their own findViewById lookups. Either inflate overload creates the view tree and hands its root
 * to bind. Bind resolves fifteen child IDs in a fixed order and calls the private constructor only
 * when every one of them is found. A binding for a tree that already exists comes straight from
 * bind, with no inflation.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityMineGuiduMemberBinding implements ViewBinding {
    /**
     * Every public field is final and set once by the constructor from views that bind found under
     * rootView, so each field refers to a view in the tree returned by getRoot.
     */
    public final ConstraintLayout clBottom;
    public final ConstraintLayout itemMain;
    public final ImageView ivChildrenIcon;
    public final ImageView ivEnter;
    public final ImageView ivRed1;
    public final ImageView ivRed2;
    public final ConstraintLayout rlMain;
    /**
     * Kept private. Callers reach it through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView tvChildrenGrade;
    public final TextView tvChildrenName;
    public final TextView tvChildrenSchool;
    public final TextView tvMemberHint;
    public final TextView tvMemberNext;
    public final TextView tvMemberSkip;
    public final TextView tvRelation;
    public final TextView unbind;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root with no lookup. Every method in this class passes the same
        // number to AppMethodBeat.o on each return or throw path as it passed to AppMethodBeat.i
        // on entry.
        AppMethodBeat.i(13967);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13967);
        return root;
    }

    /**
     * Private, so instances come only from bind, which has already found every child view before
     * calling it.
     */
    private ActivityMineGuiduMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout itemMain, @NonNull ImageView ivChildrenIcon, @NonNull ImageView ivEnter, @NonNull ImageView ivRed1, @NonNull ImageView ivRed2, @NonNull ConstraintLayout rlMain, @NonNull TextView tvChildrenGrade, @NonNull TextView tvChildrenName, @NonNull TextView tvChildrenSchool, @NonNull TextView tvMemberHint, @NonNull TextView tvMemberNext, @NonNull TextView tvMemberSkip, @NonNull TextView tvRelation, @NonNull TextView unbind) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.itemMain = itemMain;
        this.ivChildrenIcon = ivChildrenIcon;
        this.ivEnter = ivEnter;
        this.ivRed1 = ivRed1;
        this.ivRed2 = ivRed2;
        this.rlMain = rlMain;
        this.tvChildrenGrade = tvChildrenGrade;
        this.tvChildrenName = tvChildrenName;
        this.tvChildrenSchool = tvChildrenSchool;
        this.tvMemberHint = tvMemberHint;
        this.tvMemberNext = tvMemberNext;
        this.tvMemberSkip = tvMemberSkip;
        this.tvRelation = tvRelation;
        this.unbind = unbind;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; this is the
     * same as calling the three-argument overload with null and false.
     */
    @NonNull
    public static ActivityMineGuiduMemberBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13941);
        ActivityMineGuiduMemberBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13941);
        return inflate;
    }

    @NonNull
    public static ActivityMineGuiduMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13946);
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. When a parent is given it only supplies layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.activity_mine_guidu_member, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // By this point the root may already be added to parent, so a layout that lacks a required
        // child still leaves that root attached when bind throws here.
        ActivityMineGuiduMemberBinding bind = bind(root);
        AppMethodBeat.o(13946);
        return bind;
    }

    /**
     * Works on any existing tree whose root is a ConstraintLayout, such as one inflated elsewhere,
     * and fails on the first required child it cannot find.
     */
    @NonNull
    public static ActivityMineGuiduMemberBinding bind(@NonNull View rootView) {
        String missingId;
        AppMethodBeat.i(13965);
        // i always holds the ID about to be looked up, so when a lookup returns null the error
        // path can name exactly that ID.
        int i = R.id.cl_bottom;
        // Lookups run in a fixed order and stop at the first missing view: if both iv_red1 and
        // tv_relation are absent, only iv_red1 is reported.
        ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(R.id.cl_bottom);
        if (clBottom != null) {
            i = R.id.item_main;
            ConstraintLayout itemMain = (ConstraintLayout) rootView.findViewById(R.id.item_main);
            if (itemMain != null) {
                i = R.id.iv_children_icon;
                ImageView ivChildrenIcon = (ImageView) rootView.findViewById(R.id.iv_children_icon);
                if (ivChildrenIcon != null) {
                    i = R.id.iv_enter;
                    ImageView ivEnter = (ImageView) rootView.findViewById(R.id.iv_enter);
                    if (ivEnter != null) {
                        i = R.id.iv_red1;
                        ImageView ivRed1 = (ImageView) rootView.findViewById(R.id.iv_red1);
                        if (ivRed1 != null) {
                            i = R.id.iv_red2;
                            ImageView ivRed2 = (ImageView) rootView.findViewById(R.id.iv_red2);
                            if (ivRed2 != null) {
                                i = R.id.rl_main;
                                ConstraintLayout rlMain = (ConstraintLayout) rootView.findViewById(R.id.rl_main);
                                if (rlMain != null) {
                                    i = R.id.tv_children_grade;
                                    TextView tvChildrenGrade = (TextView) rootView.findViewById(R.id.tv_children_grade);
                                    if (tvChildrenGrade != null) {
                                        i = R.id.tv_children_name;
                                        TextView tvChildrenName = (TextView) rootView.findViewById(R.id.tv_children_name);
                                        if (tvChildrenName != null) {
                                            i = R.id.tv_children_school;
                                            TextView tvChildrenSchool = (TextView) rootView.findViewById(R.id.tv_children_school);
                                            if (tvChildrenSchool != null) {
                                                i = R.id.tv_member_hint;
                                                TextView tvMemberHint = (TextView) rootView.findViewById(R.id.tv_member_hint);
                                                if (tvMemberHint != null) {
                                                    i = R.id.tv_member_next;
                                                    TextView tvMemberNext = (TextView) rootView.findViewById(R.id.tv_member_next);
                                                    if (tvMemberNext != null) {
                                                        i = R.id.tv_member_skip;
                                                        TextView tvMemberSkip = (TextView) rootView.findViewById(R.id.tv_member_skip);
                                                        if (tvMemberSkip != null) {
                                                            i = R.id.tv_relation;
                                                            TextView tvRelation = (TextView) rootView.findViewById(R.id.tv_relation);
                                                            if (tvRelation != null) {
                                                                i = R.id.unbind;
                                                                TextView unbind = (TextView) rootView.findViewById(R.id.unbind);
                                                                if (unbind != null) {
                                                                    // rootView is cast to ConstraintLayout here, so a
                                                                    // layout rooted in another type throws
                                                                    // ClassCastException even when all fifteen children
                                                                    // were found.
                                                                    ActivityMineGuiduMemberBinding activityMineGuiduMemberBinding = new ActivityMineGuiduMemberBinding((ConstraintLayout) rootView, clBottom, itemMain, ivChildrenIcon, ivEnter, ivRed1, ivRed2, rlMain, tvChildrenGrade, tvChildrenName, tvChildrenSchool, tvMemberHint, tvMemberNext, tvMemberSkip, tvRelation, unbind);
                                                                    AppMethodBeat.o(13965);
                                                                    return activityMineGuiduMemberBinding;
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
        // Reached only after some lookup returned null. getResourceName turns the stored ID into a
        // package:type/entry name, so a missing tv_relation yields a message ending in
        // id/tv_relation.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13965);
        throw nullPointerException;
    }
}
