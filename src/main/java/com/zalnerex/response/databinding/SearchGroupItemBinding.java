/*
 * Binds the children of the search_group_item layout to typed final fields. Its views match those
 * of the chat-message item minus headLayout and headPortraitText, and the flow is the same. Either
 * inflate overload inflates without attaching, adds the view to the given parent if asked, and
 * then calls bind. bind looks up twelve ids in a fixed order and keeps the current id in i, so a
 * missing view is reported by name through a NullPointerException.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.WidthDensityTextView;

/**
 * Built only by bind through the private constructor. Every view reference is final and set once.
 */
public final class SearchGroupItemBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView groupChatTag;
    public final ConstraintLayout groupHeadPortraitLayout;
    public final ImageView imageSilentMark;
    /**
     * The cast root of the layout. svTop receives the same object from bind.
     */
    private final LinearLayout rootView;
    public final LinearLayout svTop;
    public final TextView textChatName;
    public final WidthDensityTextView textSearchContent;
    public final WidthDensityTextView txtContain;
    public final View vSplitH;
    public final WidthDensityTextView wtv1;
    public final WidthDensityTextView wtv2;
    public final WidthDensityTextView wtv3;
    public final WidthDensityTextView wtv4;

    /**
     * Returns the root as View for the ViewBinding contract. The typed form comes from
     * getRootView.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13444);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(13444);
        return rootView;
    }

    private SearchGroupItemBinding(LinearLayout rootView, ImageView avatar, TextView groupChatTag, ConstraintLayout groupHeadPortraitLayout, ImageView imageSilentMark, LinearLayout svTop, TextView textChatName, WidthDensityTextView textSearchContent, WidthDensityTextView txtContain, View vSplitH, WidthDensityTextView wtv1, WidthDensityTextView wtv2, WidthDensityTextView wtv3, WidthDensityTextView wtv4) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.groupChatTag = groupChatTag;
        this.groupHeadPortraitLayout = groupHeadPortraitLayout;
        this.imageSilentMark = imageSilentMark;
        this.svTop = svTop;
        this.textChatName = textChatName;
        this.textSearchContent = textSearchContent;
        this.txtContain = txtContain;
        this.vSplitH = vSplitH;
        this.wtv1 = wtv1;
        this.wtv2 = wtv2;
        this.wtv3 = wtv3;
        this.wtv4 = wtv4;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the result is detached and carries no parent-derived
     * layout params.
     */
    public static SearchGroupItemBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(13412);
        SearchGroupItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13412);
        return inflate;
    }

    public static SearchGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13417);
        // attachToParent is never forwarded to the inflater; the view is added by hand below. A
        // true flag with a null parent fails in addView.
        View inflate = inflater.inflate(R.layout.search_group_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        SearchGroupItemBinding bind = bind(inflate);
        AppMethodBeat.o(13417);
        return bind;
    }

    /**
     * findViewById searches the whole tree under rootView, including rootView itself, so each id
     * may sit at any depth.
     */
    public static SearchGroupItemBinding bind(View rootView) {
        AppMethodBeat.i(13440);
        // i is reassigned before each lookup. If the first four views resolve and text_chat_name
        // does not, i holds R.id.text_chat_name when the chain falls through to the exception.
        int i = R.id.avatar;
        ImageView avatar = rootView.findViewById(R.id.avatar);
        if (avatar != null) {
            i = R.id.group_chat_tag;
            TextView groupChatTag = rootView.findViewById(R.id.group_chat_tag);
            if (groupChatTag != null) {
                i = R.id.group_head_portrait_layout;
                ConstraintLayout groupHeadPortraitLayout = rootView.findViewById(R.id.group_head_portrait_layout);
                if (groupHeadPortraitLayout != null) {
                    i = R.id.image_silent_mark;
                    ImageView imageSilentMark = rootView.findViewById(R.id.image_silent_mark);
                    if (imageSilentMark != null) {
                        // The root is cast after four successful lookups. A root of another type
                        // throws ClassCastException here instead of the missing-view exception.
                        LinearLayout linearLayout = (LinearLayout) rootView;
                        i = R.id.text_chat_name;
                        TextView textChatName = rootView.findViewById(R.id.text_chat_name);
                        if (textChatName != null) {
                            i = R.id.text_search_content;
                            WidthDensityTextView textSearchContent = rootView.findViewById(R.id.text_search_content);
                            if (textSearchContent != null) {
                                i = R.id.txt_contain;
                                WidthDensityTextView txtContain = rootView.findViewById(R.id.txt_contain);
                                if (txtContain != null) {
                                    i = R.id.vSplitH;
                                    View vSplitH = rootView.findViewById(R.id.vSplitH);
                                    if (vSplitH != null) {
                                        i = R.id.wtv1;
                                        WidthDensityTextView wtv1 = rootView.findViewById(R.id.wtv1);
                                        if (wtv1 != null) {
                                            i = R.id.wtv2;
                                            WidthDensityTextView wtv2 = rootView.findViewById(R.id.wtv2);
                                            if (wtv2 != null) {
                                                i = R.id.wtv3;
                                                WidthDensityTextView wtv3 = rootView.findViewById(R.id.wtv3);
                                                if (wtv3 != null) {
                                                    i = R.id.wtv4;
                                                    WidthDensityTextView wtv4 = rootView.findViewById(R.id.wtv4);
                                                    if (wtv4 != null) {
                                                        // Reached only after all twelve lookups succeed.
                                                        // linearLayout fills both rootView and svTop.
                                                        SearchGroupItemBinding searchGroupItemBinding = new SearchGroupItemBinding(linearLayout, avatar, groupChatTag, groupHeadPortraitLayout, imageSilentMark, linearLayout, textChatName, textSearchContent, txtContain, vSplitH, wtv1, wtv2, wtv3, wtv4);
                                                        AppMethodBeat.o(13440);
                                                        return searchGroupItemBinding;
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
        // The message uses the resource name of the id in i, in package:type/entry form. The trace
        // exit is called before the throw, so every enter has its exit.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(13440);
        throw nullPointerException;
    }
}
