/*
 * Wraps the layout_chat_msg_style1 layout in a holder that exposes its FrameLayout root, a divider
 * View, and four TextViews for content, date, link and name. bind resolves the children one at a
 * time. Each later lookup runs only if the earlier one found its view. The first missing child
 * ends the chain, and its id is reported in a NullPointerException. The inflate overloads create
 * the tree and hand it to bind.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgStyle1Binding implements ViewBinding {
    public final View dividerLine;
    private final FrameLayout rootView;
    public final TextView tvContent;
    public final TextView tvDate;
    public final TextView tvLink;
    public final TextView tvName;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        AppMethodBeat.i(13041);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(13041);
        return rootView;
    }

    /**
     * Four TextView parameters come in a row, so their order must match the call in bind exactly.
     * Swapping two of them would compile but bind content, date, link or name to the wrong view.
     */
    private LayoutChatMsgStyle1Binding(FrameLayout frameLayout, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = frameLayout;
        this.dividerLine = view;
        this.tvContent = textView;
        this.tvDate = textView2;
        this.tvLink = textView3;
        this.tvName = textView4;
    }

    public static LayoutChatMsgStyle1Binding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13026);
        // A null parent without attach gives a detached tree whose root layout attributes are not
        // resolved against a container.
        LayoutChatMsgStyle1Binding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13026);
        return inflate;
    }

    public static LayoutChatMsgStyle1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(13030);
        // The parent only informs the layout parameters here. The separate addView attaches the
        // view and needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_style1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgStyle1Binding bind = bind(inflate);
        AppMethodBeat.o(13030);
        return bind;
    }

    public static LayoutChatMsgStyle1Binding bind(View view) {
        AppMethodBeat.i(13040);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.divider_line;
        // Each step updates missingId before its lookup, so the throw reports the first child not
        // found. For example, with divider_line, tv_content and tv_date present but tv_link
        // absent, the message names tv_link and tv_name is never looked up.
        View findViewById = view.findViewById(R.id.divider_line);
        if (findViewById != null) {
            // This id comes from the com.yzy.http R class, not from this module's R.
            missingId = com.yzy.http.R.id.tv_content;
            TextView textView = (TextView) view.findViewById(com.yzy.http.R.id.tv_content);
            if (textView != null) {
                missingId = R.id.tv_date;
                TextView textView2 = (TextView) view.findViewById(R.id.tv_date);
                if (textView2 != null) {
                    missingId = R.id.tv_link;
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_link);
                    if (textView3 != null) {
                        // tv_name is taken from the com.xh.letterpar R class.
                        missingId = com.xh.letterpar.R.id.tv_name;
                        TextView textView4 = (TextView) view.findViewById(com.xh.letterpar.R.id.tv_name);
                        if (textView4 != null) {
                            // The binding is built only when all five children exist. The root
                            // must be a FrameLayout for the cast to succeed.
                            LayoutChatMsgStyle1Binding layoutChatMsgStyle1Binding = new LayoutChatMsgStyle1Binding((FrameLayout) view, findViewById, textView, textView2, textView3, textView4);
                            AppMethodBeat.o(13040);
                            return layoutChatMsgStyle1Binding;
                        }
                    }
                }
            }
        }
        // Only lookups that returned null lead here. The full resource name of missingId is
        // appended to the fixed message prefix.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(13040);
        throw nullPointerException;
    }
}
