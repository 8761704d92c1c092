/*
 * Wraps the act_control_tip layout, whose root is a FrameLayout, and exposes five child views
 * found by ID. inflate produces the view tree and delegates to bind. bind returns a binding only
 * after every lookup succeeds, and otherwise throws a NullPointerException that names the first
 * missing ID. AppMethodBeat calls mark entry and exit on every path out of each public method.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActControlTipBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to that class. getRoot returns it with the
     * same type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as RelativeLayout. If the view under this ID is of another class, the typed
     * assignment from findViewById in bind throws ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final RelativeLayout constrainLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivControl;

    @NonNull
    public final TextView tvControlStatus;

    @NonNull
    public final TextView tvControlTip;

    /**
     * Private, so bind is the only way to create a binding, and every argument reaching here is
     * non-null.
     */
    private ActControlTipBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout constrainLayout,
            @NonNull ImageView ivBack, @NonNull ImageView ivControl,
            @NonNull TextView tvControlStatus, @NonNull TextView tvControlTip) {
        this.rootView = rootView;
        this.constrainLayout = constrainLayout;
        this.ivBack = ivBack;
        this.ivControl = ivControl;
        this.tvControlStatus = tvControlStatus;
        this.tvControlTip = tvControlTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(13111);
        FrameLayout root = this.rootView;
        AppMethodBeat.o(13111);
        return root;
    }

    @NonNull
    public static ActControlTipBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13085);
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a parent.
        ActControlTipBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(13085);
        return binding;
    }

    @NonNull
    public static ActControlTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(13090);
        // attachToRoot is passed as false so that the returned view is the layout root. The
        // optional attach is done by hand on the next lines.
        View view = inflater.inflate(R.layout.act_control_tip, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs after the optional attach, so a failed lookup leaves the root already added to
        // parent.
        ActControlTipBinding binding = bind(view);
        AppMethodBeat.o(13090);
        return binding;
    }

    /**
     * Lookups run in the order constrainLayout, ivBack, ivControl, tvControlStatus, tvControlTip.
     * Only the first missing view is reported, and AppMethodBeat.o closes the trace before each
     * throw and before the return.
     */
    @NonNull
    public static ActControlTipBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13108);
        String missingId;
        RelativeLayout constrainLayout = rootView.findViewById(R.id.constrainLayout);
        if (constrainLayout == null) {
            // getResourceName turns the ID into its full resource name, for example
            // package:id/constrainLayout, for the error message.
            missingId = rootView.getResources().getResourceName(R.id.constrainLayout);
            AppMethodBeat.o(13108);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                missingId = rootView.getResources().getResourceName(R.id.iv_back);
                AppMethodBeat.o(13108);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {
                ImageView ivControl = rootView.findViewById(R.id.iv_control);
                if (ivControl == null) {
                    missingId = rootView.getResources().getResourceName(R.id.iv_control);
                    AppMethodBeat.o(13108);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {
                    TextView tvControlStatus = rootView.findViewById(R.id.tv_control_status);
                    if (tvControlStatus == null) {
                        missingId = rootView.getResources().getResourceName(R.id.tv_control_status);
                        AppMethodBeat.o(13108);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {
                        TextView tvControlTip = rootView.findViewById(R.id.tv_control_tip);
                        if (tvControlTip == null) {
                            missingId = rootView.getResources().getResourceName(R.id.tv_control_tip);
                            AppMethodBeat.o(13108);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {
                            // Reached only when all five lookups succeeded. The root must be a
                            // FrameLayout, or this cast throws ClassCastException.
                            ActControlTipBinding binding = new ActControlTipBinding((FrameLayout) rootView, constrainLayout, ivBack, ivControl, tvControlStatus,
                                    tvControlTip);
                            AppMethodBeat.o(13108);
                            return binding;
                        }
                    }
                }
            }
        }
    }
}
