/*
 * Wraps the layout_chat_msg_res layout in a holder that exposes its RelativeLayout root and seven
 * child views: two ImageViews, a ProgressBar, three TextViews and a plain separator View. bind
 * looks these up in a fixed order, and each lookup is nested inside the success of the previous
 * one. The first child that is missing ends the chain, and its id is reported in a
 * NullPointerException. The inflate overloads only create the tree and hand it to bind.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgResBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivIcon;
    public final ImageView ivThumbnail;
    public final ProgressBar progress;
    public final TextView tvContent;
    public final TextView tvFrom;
    public final TextView tvTitle;
    public final View vSplit;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        AppMethodBeat.i(13582);
        RelativeLayout rootView = this.rootView;
        AppMethodBeat.o(13582);
        return rootView;
    }

    /**
     * The arguments include two ImageViews and three TextViews in a row, so swapping any two of
     * the same type still compiles but binds the wrong field. The order must match the call in
     * bind.
     */
    private LayoutChatMsgResBinding(RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, View view) {
        this.rootView = relativeLayout;
        this.ivIcon = imageView;
        this.ivThumbnail = imageView2;
        this.progress = progressBar;
        this.tvContent = textView;
        this.tvFrom = textView2;
        this.tvTitle = textView3;
        this.vSplit = view;
    }

    public static LayoutChatMsgResBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13560);
        // With a null parent and no attach, the result is a detached RelativeLayout with no
        // parent-derived layout parameters.
        LayoutChatMsgResBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13560);
        return inflate;
    }

    public static LayoutChatMsgResBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(13567);
        // The inflater receives the parent but never attaches; addView does that when asked.
        // viewGroup must be non-null if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_res, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgResBinding bind = bind(inflate);
        AppMethodBeat.o(13567);
        return bind;
    }

    public static LayoutChatMsgResBinding bind(View view) {
        AppMethodBeat.i(13578);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.iv_icon;
        // Before each lookup, missingId is set to that lookup's id, so a null result falls
        // straight through to the throw with the correct id. For example, if iv_icon and
        // iv_thumbnail are found but progress is not, missingId is R.id.progress and the lookups
        // for tv_content onward never run.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        if (imageView != null) {
            missingId = R.id.iv_thumbnail;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_thumbnail);
            if (imageView2 != null) {
                missingId = R.id.progress;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
                if (progressBar != null) {
                    // The tv_content and tv_title ids are read from the com.yzy.http R class
                    // rather than this module's R, so changing them means changing that reference.
                    missingId = com.yzy.http.R.id.tv_content;
                    TextView textView = (TextView) view.findViewById(com.yzy.http.R.id.tv_content);
                    if (textView != null) {
                        missingId = R.id.tv_from;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_from);
                        if (textView2 != null) {
                            missingId = com.yzy.http.R.id.tv_title;
                            TextView textView3 = (TextView) view.findViewById(com.yzy.http.R.id.tv_title);
                            if (textView3 != null) {
                                missingId = R.id.v_split;
                                View findViewById = view.findViewById(R.id.v_split);
                                if (findViewById != null) {
                                    // Reached only after all seven lookups succeed. The root is
                                    // cast to RelativeLayout, so a root of any other type throws
                                    // ClassCastException.
                                    LayoutChatMsgResBinding layoutChatMsgResBinding = new LayoutChatMsgResBinding((RelativeLayout) view, imageView, imageView2, progressBar, textView, textView2, textView3, findViewById);
                                    AppMethodBeat.o(13578);
                                    return layoutChatMsgResBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns missingId into its
        // full package:type/entry name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(13578);
        throw nullPointerException;
    }
}
