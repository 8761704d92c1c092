/*
 * Inflates or wraps the fragment_mine layout and exposes fourteen of its descendant views as final
 * typed fields, with the ConstraintLayout root behind getRoot. Both inflate overloads end in bind,
 * which is the one place where views are looked up and checked. bind finds each id in a fixed
 * order and stops at the first one absent, turning it into a NullPointerException that names the
 * resource. Each static factory is bracketed by AppMethodBeat.i and o calls carrying the same
 * number, and every exit path, the throw included, runs o before leaving.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.MsgCounter;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addChild;

    @NonNull
    public final ImageView ivHeaderImg;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llFriend;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final LinearLayout llOrder;

    /**
     * Typed FrameLayout, unlike the other ll fields, which are LinearLayout; the view at
     * ll_relation_apply must be a FrameLayout or a subclass, or the assignment in bind throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final FrameLayout llRelationApply;

    @NonNull
    public final LinearLayout llSetting;

    /**
     * Kept as a plain View, so any view type at order_line binds, and callers get only View
     * methods without casting.
     */
    @NonNull
    public final View orderLine;

    /**
     * A MsgCounter from the app's widget package; if the layout puts another type at red_count,
     * bind fails with ClassCastException, not with the missing-view message.
     */
    @NonNull
    public final MsgCounter redCount;

    @NonNull
    public final TextView tvMyChildren;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private, so instances come only from bind, which has checked every argument for null before
     * calling it.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addChild,
            @NonNull ImageView ivHeaderImg, @NonNull LinearLayout llAbout,
            @NonNull LinearLayout llFeedback, @NonNull LinearLayout llFriend,
            @NonNull LinearLayout llIndicator, @NonNull LinearLayout llOrder,
            @NonNull FrameLayout llRelationApply, @NonNull LinearLayout llSetting,
            @NonNull View orderLine, @NonNull MsgCounter redCount, @NonNull TextView tvMyChildren,
            @NonNull TextView tvVersion, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.addChild = addChild;
        this.ivHeaderImg = ivHeaderImg;
        this.llAbout = llAbout;
        this.llFeedback = llFeedback;
        this.llFriend = llFriend;
        this.llIndicator = llIndicator;
        this.llOrder = llOrder;
        this.llRelationApply = llRelationApply;
        this.llSetting = llSetting;
        this.orderLine = orderLine;
        this.redCount = redCount;
        this.tvMyChildren = tvMyChildren;
        this.tvVersion = tvVersion;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13598);
        FragmentMineBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13598);
        return binding;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13602);
        // attachToRoot is always false: the parent only lets the inflater build layout params for
        // the root, and attaching is left to the explicit addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a view is missing, the exception is thrown
        // with the root already added to parent.
        FragmentMineBinding binding = bind(root);
        AppMethodBeat.o(13602);
        return binding;
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13622);
        // Each lookup records its id first, so a missing view breaks out with the id to report.
        int id;
        missingId: {
            id = R.id.add_child;
            TextView addChild = rootView.findViewById(R.id.add_child);
            if (addChild == null) {
                break missingId;
            }

            id = R.id.iv_header_img;
            ImageView ivHeaderImg = rootView.findViewById(R.id.iv_header_img);
            if (ivHeaderImg == null) {
                break missingId;
            }

            id = R.id.ll_about;
            LinearLayout llAbout = rootView.findViewById(R.id.ll_about);
            if (llAbout == null) {
                break missingId;
            }

            id = R.id.ll_feedback;
            LinearLayout llFeedback = rootView.findViewById(R.id.ll_feedback);
            if (llFeedback == null) {
                break missingId;
            }

            id = R.id.ll_friend;
            LinearLayout llFriend = rootView.findViewById(R.id.ll_friend);
            if (llFriend == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = rootView.findViewById(R.id.ll_indicator);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.ll_order;
            LinearLayout llOrder = rootView.findViewById(R.id.ll_order);
            if (llOrder == null) {
                break missingId;
            }

            id = R.id.ll_relation_apply;
            FrameLayout llRelationApply = rootView.findViewById(R.id.ll_relation_apply);
            if (llRelationApply == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = rootView.findViewById(R.id.ll_setting);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.order_line;
            View orderLine = rootView.findViewById(R.id.order_line);
            if (orderLine == null) {
                break missingId;
            }

            id = R.id.red_count;
            MsgCounter redCount = rootView.findViewById(R.id.red_count);
            if (redCount == null) {
                break missingId;
            }

            id = R.id.tv_my_children;
            TextView tvMyChildren = rootView.findViewById(R.id.tv_my_children);
            if (tvMyChildren == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(R.id.tv_version);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = rootView.findViewById(R.id.view_pager2);
            if (viewPager2 == null) {
                break missingId;
            }

            // The cast runs only after all fourteen lookups succeed, so a root of the wrong type
            // shows up as ClassCastException only when every child exists.
            FragmentMineBinding binding = new FragmentMineBinding((ConstraintLayout) rootView,
                    addChild, ivHeaderImg, llAbout, llFeedback, llFriend, llIndicator, llOrder,
                    llRelationApply, llSetting, orderLine, redCount, tvMyChildren, tvVersion,
                    viewPager2);
            AppMethodBeat.o(13622);
            return binding;
        }
        // getResourceName gives the package:type/entry form of the recorded id, so a missing
        // tv_version yields a message ending in id/tv_version after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is called before the throw so that the trace pair opened on entry is also closed on
        // the failure path.
        AppMethodBeat.o(13622);
        throw npe;
    }
}
