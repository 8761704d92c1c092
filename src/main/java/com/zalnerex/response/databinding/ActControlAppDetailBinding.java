/*
 * Holds typed references to the views of the act_control_app_detail layout, so callers can reach
 * them without looking each one up again. Callers get an instance from inflate, which inflates the
 * layout and hands the new root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up eleven child views by ID, stops at the first one that is absent, and
 * passes all of them to the private constructor. The constructor stores them in final fields, so
 * the binding stays tied to the view tree it was built from. Each public method is bracketed by
 * AppMethodBeat enter and exit calls for Matrix method tracing.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.statelayout.StateLayout;

/**
 * Implements ViewBinding, whose required method is getRoot, so generic code can get the root view
 * without knowing the concrete binding type.
 */
public final class ActControlAppDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private and reachable only through getRoot, and it is
     * typed as ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public view field is final and is set only by the constructor. bind checks each view
     * for null before building the binding, which matches the NonNull annotations.
     */
    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final ImageView ivAppIconDisable;

    @NonNull
    public final LinearLayout llAverage;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final RegularTitleBar titleBar;

    @NonNull
    public final TextView tvAppSettingDec;

    @NonNull
    public final TextView tvDisableTip;

    @NonNull
    public final TextView tvMeasure;

    @NonNull
    public final TextView tvSettingDisable;

    @NonNull
    public final TextView tvSettingTime;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActControlAppDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppIcon,
            @NonNull ImageView ivAppIconDisable, @NonNull LinearLayout llAverage,
            @NonNull RecyclerView rvContent, @NonNull StateLayout stateLayout,
            @NonNull RegularTitleBar titleBar, @NonNull TextView tvAppSettingDec,
            @NonNull TextView tvDisableTip, @NonNull TextView tvMeasure,
            @NonNull TextView tvSettingDisable, @NonNull TextView tvSettingTime) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.ivAppIconDisable = ivAppIconDisable;
        this.llAverage = llAverage;
        this.rvContent = rvContent;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
        this.tvAppSettingDec = tvAppSettingDec;
        this.tvDisableTip = tvDisableTip;
        this.tvMeasure = tvMeasure;
        this.tvSettingDisable = tvSettingDisable;
        this.tvSettingTime = tvSettingTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // AppMethodBeat.i and AppMethodBeat.o take the same number so the tracer can pair this
        // method's entry with its exit. o runs before the value is returned.
        AppMethodBeat.i(13735);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13735);
        return root;
    }

    @NonNull
    public static ActControlAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13718);
        // A null parent and false leave the root detached and without layout params from a parent,
        // so the caller must add the root to a hierarchy itself.
        ActControlAppDetailBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13718);
        return binding;
    }

    @NonNull
    public static ActControlAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(13721);
        // attachToRoot is passed as false so the inflater returns the layout root rather than
        // parent. When parent is non-null, the inflater still uses it to build layout params of
        // the parent's type from the root's layout attributes.
        View view = inflater.inflate(R.layout.act_control_app_detail, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
        // NullPointerException. When attachToParent is false, parent may be null.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs after the optional addView, so if a view is missing the exception is thrown
        // after the root has already been added to parent.
        ActControlAppDetailBinding binding = bind(view);
        AppMethodBeat.o(13721);
        return binding;
    }

    /**
     * Checks the views in declaration order and builds a binding only when all eleven are found.
     * The cast of rootView to ConstraintLayout happens last, so a root of any other class passes
     * every lookup and then fails with ClassCastException.
     */
    @NonNull
    public static ActControlAppDetailBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13734);
        // Filled only on the branch that fails, to build that branch's error message.
        String missingId;
        ImageView ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
        if (ivAppIcon == null) {
            // getResourceName returns the full resource name in the form package:id/iv_app_icon,
            // so the message names the ID rather than its integer value.
            missingId = rootView.getResources().getResourceName(R.id.iv_app_icon);
            AppMethodBeat.o(13734);
            // AppMethodBeat.o is called before each throw so the trace entry is closed on failure
            // paths as well as on the return.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            ImageView ivAppIconDisable = rootView.findViewById(R.id.iv_app_icon_disable);
            if (ivAppIconDisable == null) {
                missingId = rootView.getResources().getResourceName(R.id.iv_app_icon_disable);
                AppMethodBeat.o(13734);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                LinearLayout llAverage = rootView.findViewById(R.id.ll_average);
                if (llAverage == null) {
                    missingId = rootView.getResources().getResourceName(R.id.ll_average);
                    AppMethodBeat.o(13734);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
                    if (rvContent == null) {
                        missingId = rootView.getResources().getResourceName(R.id.rv_content);
                        AppMethodBeat.o(13734);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
                        if (stateLayout == null) {
                            missingId = rootView.getResources().getResourceName(R.id.state_layout);
                            AppMethodBeat.o(13734);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            RegularTitleBar titleBar = rootView.findViewById(R.id.title_bar);
                            if (titleBar == null) {
                                missingId = rootView.getResources().getResourceName(R.id.title_bar);
                                AppMethodBeat.o(13734);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                TextView tvAppSettingDec = rootView.findViewById(R.id.tv_app_setting_dec);
                                if (tvAppSettingDec == null) {
                                    missingId = rootView.getResources().getResourceName(R.id.tv_app_setting_dec);
                                    AppMethodBeat.o(13734);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    TextView tvDisableTip = rootView.findViewById(R.id.tv_disable_tip);
                                    if (tvDisableTip == null) {
                                        missingId = rootView.getResources().getResourceName(R.id.tv_disable_tip);
                                        AppMethodBeat.o(13734);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                        TextView tvMeasure = rootView.findViewById(R.id.tv_measure);
                                        if (tvMeasure == null) {
                                            missingId = rootView.getResources().getResourceName(R.id.tv_measure);
                                            AppMethodBeat.o(13734);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        } else {
                                            TextView tvSettingDisable = rootView.findViewById(R.id.tv_setting_disable);
                                            if (tvSettingDisable == null) {
                                                missingId = rootView.getResources().getResourceName(R.id.tv_setting_disable);
                                                AppMethodBeat.o(13734);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            } else {
                                                TextView tvSettingTime = rootView.findViewById(R.id.tv_setting_time);
                                                if (tvSettingTime == null) {
                                                    missingId = rootView.getResources().getResourceName(R.id.tv_setting_time);
                                                    AppMethodBeat.o(13734);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                } else {
                                                    // Reached only after every lookup above returned
                                                    // non-null. The argument order must match the
                                                    // constructor's parameter order, because five
                                                    // arguments share the type TextView and swapping any
                                                    // two would still compile.
                                                    ActControlAppDetailBinding binding = new ActControlAppDetailBinding((ConstraintLayout) rootView, ivAppIcon,
                                                            ivAppIconDisable, llAverage, rvContent, stateLayout, titleBar, tvAppSettingDec, tvDisableTip, tvMeasure, tvSettingDisable, tvSettingTime);
                                                    AppMethodBeat.o(13734);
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
