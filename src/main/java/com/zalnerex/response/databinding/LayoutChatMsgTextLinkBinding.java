/*
 * Wraps the layout_chat_msg_text_link layout in a holder that exposes its LinearLayout root and
 * two TextViews under tv_chat_text_content and tv_link. bind resolves tv_chat_text_content first
 * and tries tv_link only if the first lookup found its view. The first id not found is reported by
 * a NullPointerException. The inflate overloads create the tree and hand it to bind.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgTextLinkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvChatTextContent;
    public final TextView tvLink;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        AppMethodBeat.i(14069);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(14069);
        return rootView;
    }

    /**
     * Both children share the TextView type, so the argument order must match bind. Otherwise
     * tvChatTextContent and tvLink would be bound the wrong way round without any compile error.
     */
    private LayoutChatMsgTextLinkBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvChatTextContent = textView;
        this.tvLink = textView2;
    }

    public static LayoutChatMsgTextLinkBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(14054);
        // With a null parent and no attach, the result is a detached LinearLayout whose root
        // layout attributes are not matched to a container.
        LayoutChatMsgTextLinkBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(14054);
        return inflate;
    }

    public static LayoutChatMsgTextLinkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(14057);
        // The parent is used only for layout parameters. Attaching happens through addView, which
        // requires viewGroup to be non-null if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_text_link, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgTextLinkBinding bind = bind(inflate);
        AppMethodBeat.o(14057);
        return bind;
    }

    public static LayoutChatMsgTextLinkBinding bind(View view) {
        AppMethodBeat.i(14065);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.tv_chat_text_content;
        // missingId starts as tv_chat_text_content and moves to tv_link only after the first view
        // is found. So if tv_chat_text_content is present and tv_link is absent, the exception
        // names tv_link.
        TextView textView = (TextView) view.findViewById(R.id.tv_chat_text_content);
        if (textView != null) {
            missingId = R.id.tv_link;
            TextView textView2 = (TextView) view.findViewById(R.id.tv_link);
            if (textView2 != null) {
                // Reached only when both TextViews exist. The root is cast to LinearLayout.
                LayoutChatMsgTextLinkBinding layoutChatMsgTextLinkBinding = new LayoutChatMsgTextLinkBinding((LinearLayout) view, textView, textView2);
                AppMethodBeat.o(14065);
                return layoutChatMsgTextLinkBinding;
            }
        }
        // Only a null lookup falls through to here. getResourceName turns missingId into the full
        // name used in the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(14065);
        throw nullPointerException;
    }
}
