/*
 * Binds the adapter_usage_rc layout, holding five children under a ConstraintLayout root: one
 * ImageView, two TextViews and two plain Views. inflate builds the view tree and passes its root
 * to bind. bind looks up each child in turn and calls the private constructor only when all five
 * are found, so no field on an instance is null. getRoot returns the root as a View for
 * ViewBinding, and getRootView returns it as ConstraintLayout. AppMethodBeat.i and
 * AppMethodBeat.o, numbered alike, bracket each method except getRootView, on both exit paths.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class AdapterUsageRcBinding implements ViewBinding {
    public final ImageView ivIcon;
    private final ConstraintLayout rootView;
    public final TextView tvName;
    public final TextView tvTimeExpend;
    /**
     * Typed as a plain View, so the layout may use any view class for v_progress. The same holds
     * for vRefer below.
     */
    public final View vProgress;
    public final View vRefer;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13595);
        ConstraintLayout rootView = getRootView();
        AppMethodBeat.o(13595);
        return rootView;
    }

    private AdapterUsageRcBinding(ConstraintLayout rootView, ImageView ivIcon, TextView tvName, TextView tvTimeExpend, View vProgress, View vRefer) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvTimeExpend = tvTimeExpend;
        this.vProgress = vProgress;
        this.vRefer = vRefer;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static AdapterUsageRcBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13579);
        AdapterUsageRcBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13579);
        return inflate;
    }

    /**
     * Inflation never attaches, so the inflater returns the new root, and the parent only supplies
     * layout params. With z true, the root is then added to viewGroup, which must therefore be
     * non-null.
     */
    public static AdapterUsageRcBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(13583);
        View inflate = layoutInflater.inflate(R.layout.adapter_usage_rc, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        AdapterUsageRcBinding bind = bind(inflate);
        AppMethodBeat.o(13583);
        return bind;
    }

    /**
     * The lookups run in the order iv_icon, tv_name, tv_time_expend, v_progress, v_refer. i is set
     * before each one, so a failure reports exactly the ID that was not found.
     */
    public static AdapterUsageRcBinding bind(View view) {
        AppMethodBeat.i(13594);
        int i = R.id.iv_icon;
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        if (ivIcon != null) {
            i = R.id.tv_name;
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            if (tvName != null) {
                i = R.id.tv_time_expend;
                TextView tvTimeExpend = (TextView) view.findViewById(R.id.tv_time_expend);
                if (tvTimeExpend != null) {
                    i = R.id.v_progress;
                    // No cast is needed, since findViewById already returns View and the field is
                    // a View.
                    View vProgress = view.findViewById(R.id.v_progress);
                    if (vProgress != null) {
                        i = R.id.v_refer;
                        View vRefer = view.findViewById(R.id.v_refer);
                        if (vRefer != null) {
                            // The cast requires the root to be a ConstraintLayout. Another root
                            // type throws ClassCastException here after all five lookups succeed.
                            AdapterUsageRcBinding adapterUsageRcBinding = new AdapterUsageRcBinding((ConstraintLayout) view, ivIcon, tvName, tvTimeExpend, vProgress, vRefer);
                            AppMethodBeat.o(13594);
                            return adapterUsageRcBinding;
                        }
                    }
                }
            }
        }
        // For example, if v_refer is missing, four lookups succeeded and i is R.id.v_refer, so the
        // message ends with its full resource name. o runs before the throw so the i call is
        // matched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(13594);
        throw nullPointerException;
    }
}
