/*
 * Wraps the layout_chat_msg_style2 layout in a holder that exposes its LinearLayout root, a
 * divider View, a RecyclerView under rv_lines, and three TextViews for link, name and title. bind
 * checks the five children in order, with each lookup guarded by the previous one's success. The
 * first absent child ends binding with a NullPointerException that names its id. The inflate
 * overloads only produce the tree for bind.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgStyle2Binding implements ViewBinding {
    public final View dividerLine;
    private final LinearLayout rootView;
    public final RecyclerView rvLines;
    public final TextView tvLink;
    public final TextView tvName;
    public final TextView tvTitle;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        AppMethodBeat.i(14100);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(14100);
        return rootView;
    }

    /**
     * The three trailing TextViews share a type, so reordering them still compiles but mixes up
     * tvLink, tvName and tvTitle. Keep the order in step with the call in bind.
     */
    private LayoutChatMsgStyle2Binding(LinearLayout linearLayout, View view, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.dividerLine = view;
        this.rvLines = recyclerView;
        this.tvLink = textView;
        this.tvName = textView2;
        this.tvTitle = textView3;
    }

    public static LayoutChatMsgStyle2Binding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(14081);
        // No parent and no attach, so the returned root is detached and its layout attributes are
        // not resolved for a container.
        LayoutChatMsgStyle2Binding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(14081);
        return inflate;
    }

    public static LayoutChatMsgStyle2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(14088);
        // Attach is fixed to false so that addView alone decides attachment. viewGroup must be
        // non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_style2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgStyle2Binding bind = bind(inflate);
        AppMethodBeat.o(14088);
        return bind;
    }

    public static LayoutChatMsgStyle2Binding bind(View view) {
        AppMethodBeat.i(14097);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.divider_line;
        // missingId follows the chain, so a failure names the first missing child. For example, if
        // divider_line and rv_lines resolve but tv_link does not, the exception cites tv_link and
        // tv_name and tv_title are skipped.
        View findViewById = view.findViewById(R.id.divider_line);
        if (findViewById != null) {
            missingId = R.id.rv_lines;
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_lines);
            if (recyclerView != null) {
                missingId = R.id.tv_link;
                TextView textView = (TextView) view.findViewById(R.id.tv_link);
                if (textView != null) {
                    // The tv_name id comes from the com.xh.letterpar R class and the tv_title id
                    // from com.yzy.http's R, unlike the other ids, which come from this module's
                    // R.
                    missingId = com.xh.letterpar.R.id.tv_name;
                    TextView textView2 = (TextView) view.findViewById(com.xh.letterpar.R.id.tv_name);
                    if (textView2 != null) {
                        missingId = com.yzy.http.R.id.tv_title;
                        TextView textView3 = (TextView) view.findViewById(com.yzy.http.R.id.tv_title);
                        if (textView3 != null) {
                            // Reached only with all five children found. The root is cast to
                            // LinearLayout, so a root of another type fails with
                            // ClassCastException.
                            LayoutChatMsgStyle2Binding layoutChatMsgStyle2Binding = new LayoutChatMsgStyle2Binding((LinearLayout) view, findViewById, recyclerView, textView, textView2, textView3);
                            AppMethodBeat.o(14097);
                            return layoutChatMsgStyle2Binding;
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. missingId holds the id of that lookup and is turned
        // into its full resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(14097);
        throw nullPointerException;
    }
}
