/*
 * Binds the activity_guide_bind layout, rooted at a ConstraintLayout, to typed references for two
 * ImageViews and four TextViews. inflate creates the view tree and passes it to bind. bind looks
 * up the six ids in order and either returns the populated binding or throws a
 * NullPointerException naming the first missing id.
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

/**
 * Instances come only from bind, so all six view fields are non-null.
 */
public final class ActivityGuideBindBinding implements ViewBinding {

    public final ImageView ivFinish;

    public final ImageView ivScannerTip;

    public final TextView tvAboutBind;

    public final TextView tvGotoScanner;

    public final TextView tvScannerTip;

    public final TextView tvSkip;

    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(13327);
        ConstraintLayout root = this.rootView;
        AppMethodBeat.o(13327);
        return root;
    }

    private ActivityGuideBindBinding(ConstraintLayout rootView, ImageView ivFinish, ImageView ivScannerTip, TextView tvAboutBind, TextView tvGotoScanner, TextView tvScannerTip, TextView tvSkip) {
        this.rootView = rootView;
        this.ivFinish = ivFinish;
        this.ivScannerTip = ivScannerTip;
        this.tvAboutBind = tvAboutBind;
        this.tvGotoScanner = tvGotoScanner;
        this.tvScannerTip = tvScannerTip;
        this.tvSkip = tvSkip;
    }

    /**
     * Uses a null parent and no attach, so the returned root is detached and has no layout params
     * from a parent.
     */
    public static ActivityGuideBindBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13309);
        ActivityGuideBindBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13309);
        return inflate;
    }

    /**
     * viewGroup is passed to inflate for layout params even when z is false. When z is true the
     * root is added with addView, which needs viewGroup non-null.
     */
    public static ActivityGuideBindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        AppMethodBeat.i(13316);
        View inflate = layoutInflater.inflate(R.layout.activity_guide_bind, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        ActivityGuideBindBinding bind = bind(inflate);
        AppMethodBeat.o(13316);
        return bind;
    }

    /**
     * Expects the layout root itself. The root is cast to ConstraintLayout only after all six
     * children are found, and another root type throws ClassCastException.
     */
    public static ActivityGuideBindBinding bind(View view) {
        AppMethodBeat.i(13325);
        // i holds the id under lookup. If iv_finish is found but iv_scanner_tip is not, i is
        // R.id.iv_scanner_tip when the exception is built.
        int i = R.id.iv_finish;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_finish);
        if (imageView != null) {
            i = R.id.iv_scanner_tip;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_scanner_tip);
            if (imageView2 != null) {
                i = R.id.tv_about_bind;
                TextView textView = (TextView) view.findViewById(R.id.tv_about_bind);
                if (textView != null) {
                    i = R.id.tv_goto_scanner;
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_goto_scanner);
                    if (textView2 != null) {
                        i = R.id.tv_scanner_tip;
                        TextView textView3 = (TextView) view.findViewById(R.id.tv_scanner_tip);
                        if (textView3 != null) {
                            // Uses R.id.tvSkip in camelCase while the other ids here are
                            // snake_case. The layout id must match this exact name.
                            i = R.id.tvSkip;
                            TextView textView4 = (TextView) view.findViewById(R.id.tvSkip);
                            if (textView4 != null) {
                                // Reached only when all six lookups returned non-null views.
                                ActivityGuideBindBinding binding = new ActivityGuideBindBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3, textView4);
                                AppMethodBeat.o(13325);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the id in i, which is the first lookup that returned
        // null.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(13325);
        throw nullPointerException;
    }
}
