/*
 * Gives typed access to the views of the act_night_forbid layout: a ConstraintLayout root and ten
 * child views, including two GifImageView views and a SwitchButton. inflate inflates the layout
 * and forwards its root to bind. bind looks up each child, throws on the first missing ID, and
 * otherwise hands all ten views to the private constructor, which stores them in final fields.
 * Every public method records its entry and exit through AppMethodBeat, and the exit is recorded
 * on both the return and the throw paths.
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
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding, whose required method is getRoot, so code that works with any binding
 * can get this layout's root.
 */
public final class ActNightForbidBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot. Its ConstraintLayout type matches the cast
     * performed in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flStatusChange;

    /**
     * ivNightForbid and ivNightForbidGif are both GifImageView but are resolved by different IDs,
     * so the layout must declare both.
     */
    @NonNull
    public final GifImageView ivNightForbid;

    @NonNull
    public final GifImageView ivNightForbidGif;

    @NonNull
    public final ImageView ivStatusChange;

    @NonNull
    public final RegularTitleBar rbTitle;

    /**
     * A SwitchButton from the kyleduo library. If the view under R.id.switchButton is of another
     * class, the typed assignment in bind throws ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView tvChangeNightTime;

    @NonNull
    public final TextView tvNightInfo;

    @NonNull
    public final TextView tvNightInfoTwo;

    @NonNull
    public final TextView tvStatus;

    /**
     * Private, so instances come only from bind, after each view has been checked for null.
     */
    private ActNightForbidBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flStatusChange,
            @NonNull GifImageView ivNightForbid, @NonNull GifImageView ivNightForbidGif,
            @NonNull ImageView ivStatusChange, @NonNull RegularTitleBar rbTitle,
            @NonNull SwitchButton switchButton, @NonNull TextView tvChangeNightTime,
            @NonNull TextView tvNightInfo, @NonNull TextView tvNightInfoTwo,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.flStatusChange = flStatusChange;
        this.ivNightForbid = ivNightForbid;
        this.ivNightForbidGif = ivNightForbidGif;
        this.ivStatusChange = ivStatusChange;
        this.rbTitle = rbTitle;
        this.switchButton = switchButton;
        this.tvChangeNightTime = tvChangeNightTime;
        this.tvNightInfo = tvNightInfo;
        this.tvNightInfoTwo = tvNightInfoTwo;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // i and o share a number so the tracer can match this method's entry and exit.
        AppMethodBeat.i(13959);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13959);
        return root;
    }

    @NonNull
    public static ActNightForbidBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13939);
        // A null parent and false produce a detached root with no layout params from a parent, so
        // the caller must attach it.
        ActNightForbidBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13939);
        return binding;
    }

    @NonNull
    public static ActNightForbidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13943);
        // attachToRoot is passed as false so the layout root is returned. A non-null parent still
        // supplies layout params for the root.
        View view = inflater.inflate(R.layout.act_night_forbid, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs only after the optional attach, so a missing view throws after the root has
        // already been added to parent.
        ActNightForbidBinding binding = bind(view);
        AppMethodBeat.o(13943);
        return binding;
    }

    /**
     * Checks each required view in declaration order and stops at the first missing one, naming it
     * in a NullPointerException.
     * findViewById returns the first match in rootView's subtree if an ID repeats.
     */
    @NonNull
    public static ActNightForbidBinding bind(@NonNull View rootView) {
        // Each of the eleven exits below, ten throws and one return, calls AppMethodBeat.o with
        // this same number.
        AppMethodBeat.i(13957);
        // Set only on the branch that fails, then used in that branch's message.
        String missingId;
        FrameLayout flStatusChange = rootView.findViewById(R.id.fl_status_change);
        if (flStatusChange == null) {
            // The name comes back in the form package:id/fl_status_change, which makes the message
            // readable without looking up the number.
            missingId = rootView.getResources().getResourceName(R.id.fl_status_change);
            AppMethodBeat.o(13957);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            GifImageView ivNightForbid = rootView.findViewById(R.id.iv_night_forbid);
            if (ivNightForbid == null) {
                missingId = rootView.getResources().getResourceName(R.id.iv_night_forbid);
                AppMethodBeat.o(13957);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                GifImageView ivNightForbidGif = rootView.findViewById(R.id.iv_night_forbid_gif);
                if (ivNightForbidGif == null) {
                    missingId = rootView.getResources().getResourceName(R.id.iv_night_forbid_gif);
                    AppMethodBeat.o(13957);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    ImageView ivStatusChange = rootView.findViewById(R.id.iv_status_change);
                    if (ivStatusChange == null) {
                        missingId = rootView.getResources().getResourceName(R.id.iv_status_change);
                        AppMethodBeat.o(13957);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        RegularTitleBar rbTitle = rootView.findViewById(R.id.rbTitle);
                        if (rbTitle == null) {
                            missingId = rootView.getResources().getResourceName(R.id.rbTitle);
                            AppMethodBeat.o(13957);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            SwitchButton switchButton = rootView.findViewById(R.id.switchButton);
                            if (switchButton == null) {
                                missingId = rootView.getResources().getResourceName(R.id.switchButton);
                                AppMethodBeat.o(13957);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {
                                TextView tvChangeNightTime = rootView.findViewById(R.id.tv_change_night_time);
                                if (tvChangeNightTime == null) {
                                    missingId = rootView.getResources().getResourceName(R.id.tv_change_night_time);
                                    AppMethodBeat.o(13957);
                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {
                                    TextView tvNightInfo = rootView.findViewById(R.id.tv_night_info);
                                    if (tvNightInfo == null) {
                                        missingId = rootView.getResources().getResourceName(R.id.tv_night_info);
                                        AppMethodBeat.o(13957);
                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {
                                        TextView tvNightInfoTwo = rootView.findViewById(R.id.tv_night_info_two);
                                        if (tvNightInfoTwo == null) {
                                            missingId = rootView.getResources().getResourceName(R.id.tv_night_info_two);
                                            AppMethodBeat.o(13957);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        } else {
                                            TextView tvStatus = rootView.findViewById(R.id.tv_status);
                                            if (tvStatus == null) {
                                                missingId = rootView.getResources().getResourceName(R.id.tv_status);
                                                AppMethodBeat.o(13957);
                                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            } else {
                                                // The argument order must match the constructor,
                                                // because three arguments are TextView and two are
                                                // GifImageView, so a swap would compile. The cast
                                                // throws ClassCastException unless the root is a
                                                // ConstraintLayout.
                                                ActNightForbidBinding binding = new ActNightForbidBinding((ConstraintLayout) rootView, flStatusChange,
                                                        ivNightForbid, ivNightForbidGif, ivStatusChange, rbTitle, switchButton, tvChangeNightTime, tvNightInfo, tvNightInfoTwo, tvStatus);
                                                AppMethodBeat.o(13957);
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
