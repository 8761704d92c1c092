/*
 * Binds the views of the search_chatmsg_item layout to typed final fields, so callers reach each
 * child without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an already inflated root to bind directly. bind
 * resolves every child by id in a fixed order and builds the binding only when all of them are
 * present. The first absent id ends the chain with a NullPointerException naming that id. Every
 * method here except the constructor and getRootView wraps its work in AppMethodBeat.i and
 * AppMethodBeat.o calls with one matching number, and the exit call also runs on the throwing
 * path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.SquareTextView;
import com.zalnerex.response.widget.WidthDensityTextView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so one
 * binding refers to one inflated tree for its whole life.
 */
public final class SearchChatmsgItemBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView groupChatTag;
    public final ConstraintLayout groupHeadPortraitLayout;
    public final FrameLayout headLayout;
    public final SquareTextView headPortraitText;
    public final ImageView imageSilentMark;
    /**
     * Root of the inflated layout, cast to LinearLayout in bind. It is exposed as View by getRoot
     * and as LinearLayout by getRootView.
     */
    private final LinearLayout rootView;
    /**
     * Not a separate child: bind passes the root LinearLayout for this field as well, so svTop and
     * rootView are the same object.
     */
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
     * Satisfies ViewBinding with the same object getRootView returns, widened to View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(13387);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(13387);
        return rootView;
    }

    private SearchChatmsgItemBinding(LinearLayout rootView, ImageView avatar, TextView groupChatTag, ConstraintLayout groupHeadPortraitLayout, FrameLayout headLayout, SquareTextView headPortraitText, ImageView imageSilentMark, LinearLayout svTop, TextView textChatName, WidthDensityTextView textSearchContent, WidthDensityTextView txtContain, View vSplitH, WidthDensityTextView wtv1, WidthDensityTextView wtv2, WidthDensityTextView wtv3, WidthDensityTextView wtv4) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.groupChatTag = groupChatTag;
        this.groupHeadPortraitLayout = groupHeadPortraitLayout;
        this.headLayout = headLayout;
        this.headPortraitText = headPortraitText;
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
     * Inflates with a null parent and without attaching, so the inflater has no parent from which
     * to build layout params for the root. Use the three-argument form when the container is
     * known.
     */
    public static SearchChatmsgItemBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(13364);
        SearchChatmsgItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13364);
        return inflate;
    }

    public static SearchChatmsgItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13369);
        // The inflater is always told not to attach, and the view is added by hand below when
        // attachToParent is true. Passing parent still lets the inflater build layout params that
        // suit that container. With attachToParent true, parent must not be null, or addView
        // fails.
        View inflate = inflater.inflate(R.layout.search_chatmsg_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        SearchChatmsgItemBinding bind = bind(inflate);
        AppMethodBeat.o(13369);
        return bind;
    }

    /**
     * Accepts any view whose tree holds every required id. findViewById searches the root and all
     * of its descendants, so the ids may sit at any depth.
     */
    public static SearchChatmsgItemBinding bind(View rootView) {
        AppMethodBeat.i(13385);
        // i always holds the id being looked up, so when a lookup returns null the message at the
        // end names exactly that id. For example, if avatar and group_chat_tag are found but
        // group_head_portrait_layout is not, i ends as R.id.group_head_portrait_layout.
        int i = R.id.avatar;
        ImageView avatar = rootView.findViewById(R.id.avatar);
        if (avatar != null) {
            i = R.id.group_chat_tag;
            TextView groupChatTag = rootView.findViewById(R.id.group_chat_tag);
            if (groupChatTag != null) {
                i = R.id.group_head_portrait_layout;
                ConstraintLayout groupHeadPortraitLayout = rootView.findViewById(R.id.group_head_portrait_layout);
                if (groupHeadPortraitLayout != null) {
                    i = R.id.head_layout;
                    FrameLayout headLayout = rootView.findViewById(R.id.head_layout);
                    if (headLayout != null) {
                        i = R.id.head_portrait_text;
                        SquareTextView headPortraitText = rootView.findViewById(R.id.head_portrait_text);
                        if (headPortraitText != null) {
                            i = R.id.image_silent_mark;
                            ImageView imageSilentMark = rootView.findViewById(R.id.image_silent_mark);
                            if (imageSilentMark != null) {
                                // The root is cast only after the first six lookups succeed. A
                                // root that is not a LinearLayout therefore throws
                                // ClassCastException here, and only when those six views exist.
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
                                                                // Reached only when all fourteen child lookups
                                                                // return non-null views. linearLayout is passed
                                                                // twice, as rootView and as svTop.
                                                                SearchChatmsgItemBinding searchChatmsgItemBinding = new SearchChatmsgItemBinding(linearLayout, avatar, groupChatTag, groupHeadPortraitLayout, headLayout, headPortraitText, imageSilentMark, linearLayout, textChatName, textSearchContent, txtContain, vSplitH, wtv1, wtv2, wtv3, wtv4);
                                                                AppMethodBeat.o(13385);
                                                                return searchChatmsgItemBinding;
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
        // getResourceName gives the full package:type/entry form of the id. If only wtv3 is
        // missing, the message ends in ":id/wtv3". The trace exit runs before the throw, so the
        // enter and exit calls stay paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(13385);
        throw nullPointerException;
    }
}
