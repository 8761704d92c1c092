/*
 * Binds the activity_msgforward_confirm layout, rooted at a LinearLayout, to six typed fields: an
 * ImageView, a RelativeLayout, a RegularTitleBar, two TextViews and a plain View. inflate creates
 * the tree and passes its root to bind, which looks up six IDs in order and builds the binding
 * only when every lookup succeeds. Two of those IDs come from com.yzy.http.R rather than the app's
 * own R class, so the layout must carry those IDs on its two text views.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityMsgforwardConfirmBinding implements ViewBinding {
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final RelativeLayout rlForward;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RegularTitleBar titleBar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as plain View, so bind applies no cast to it and any view class carrying the v_split
     * ID is accepted.
     */
    @NonNull
    public final View vSplit;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(13332);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(13332);
        return root;
    }

    private ActivityMsgforwardConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumbnail, @NonNull RelativeLayout rlForward, @NonNull RegularTitleBar titleBar, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View vSplit) {
        this.rootView = rootView;
        this.ivThumbnail = ivThumbnail;
        this.rlForward = rlForward;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vSplit = vSplit;
    }

    /**
     * Equivalent to the three-argument overload with no parent and no attachment, so the root
     * receives no container layout params.
     */
    @NonNull
    public static ActivityMsgforwardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13318);
        ActivityMsgforwardConfirmBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13318);
        return inflate;
    }

    @NonNull
    public static ActivityMsgforwardConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13321);
        // The parent, if any, only shapes the root's layout params here. Attaching is done below
        // by addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_msgforward_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityMsgforwardConfirmBinding bind = bind(root);
        AppMethodBeat.o(13321);
        return bind;
    }

    @NonNull
    public static ActivityMsgforwardConfirmBinding bind(@NonNull View rootView) {
        String missingId;
        AppMethodBeat.i(13330);
        // i always names the ID currently being looked up, and the first null result drops to the
        // error path with i unchanged.
        int i = R.id.iv_thumbnail;
        ImageView ivThumbnail = (ImageView) rootView.findViewById(R.id.iv_thumbnail);
        if (ivThumbnail != null) {
            i = R.id.rl_forward;
            RelativeLayout rlForward = (RelativeLayout) rootView.findViewById(R.id.rl_forward);
            if (rlForward != null) {
                i = R.id.titleBar;
                RegularTitleBar titleBar = (RegularTitleBar) rootView.findViewById(R.id.titleBar);
                if (titleBar != null) {
                    // tv_content and tv_title are resolved through com.yzy.http.R, yet a missing
                    // one is reported through the same error path, because i is set to that ID
                    // first.
                    i = com.yzy.http.R.id.tv_content;
                    TextView tvContent = (TextView) rootView.findViewById(com.yzy.http.R.id.tv_content);
                    if (tvContent != null) {
                        i = com.yzy.http.R.id.tv_title;
                        TextView tvTitle = (TextView) rootView.findViewById(com.yzy.http.R.id.tv_title);
                        if (tvTitle != null) {
                            i = R.id.v_split;
                            View vSplit = rootView.findViewById(R.id.v_split);
                            if (vSplit != null) {
                                // The root is cast to LinearLayout, so a layout with a different
                                // root type throws ClassCastException even after all six lookups
                                // pass.
                                ActivityMsgforwardConfirmBinding activityMsgforwardConfirmBinding = new ActivityMsgforwardConfirmBinding((LinearLayout) rootView, ivThumbnail, rlForward, titleBar, tvContent, tvTitle, vSplit);
                                AppMethodBeat.o(13330);
                                return activityMsgforwardConfirmBinding;
                            }
                        }
                    }
                }
            }
        }
        // Example: if rl_forward is missing, i was set to R.id.rl_forward just before its lookup,
        // so the message reads "Missing required view with ID:" followed by the resource name of
        // rl_forward.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13330);
        throw nullPointerException;
    }
}
