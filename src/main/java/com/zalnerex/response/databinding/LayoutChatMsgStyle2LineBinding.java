/*
 * Wraps the layout_chat_msg_style2_line layout in a holder that exposes its LinearLayout root and
 * two TextViews under tv_content and tv_subTitle. bind checks tv_content first and looks for
 * tv_subTitle only if tv_content exists. The first absent id is thrown in a NullPointerException.
 * The inflate overloads create the tree and delegate to bind.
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

public final class LayoutChatMsgStyle2LineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContent;
    public final TextView tvSubTitle;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        AppMethodBeat.i(13449);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(13449);
        return rootView;
    }

    /**
     * Both children are TextViews, so swapping the two arguments would compile but exchange
     * tvContent and tvSubTitle.
     */
    private LayoutChatMsgStyle2LineBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvContent = textView;
        this.tvSubTitle = textView2;
    }

    public static LayoutChatMsgStyle2LineBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13433);
        // Inflating with no parent returns a detached row whose root layout attributes are not
        // resolved against a container.
        LayoutChatMsgStyle2LineBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13433);
        return inflate;
    }

    public static LayoutChatMsgStyle2LineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(13436);
        // The parent only shapes the layout parameters here. addView attaches the row, and that
        // step requires viewGroup to be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_style2_line, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgStyle2LineBinding bind = bind(inflate);
        AppMethodBeat.o(13436);
        return bind;
    }

    public static LayoutChatMsgStyle2LineBinding bind(View view) {
        AppMethodBeat.i(13446);
        // id of the view being looked up, reported if it is missing
        int missingId = com.yzy.http.R.id.tv_content;
        // The tv_content id is read from the com.yzy.http R class. If it is missing, missingId
        // still holds it and the lookup for tv_subTitle never happens. If it is found but
        // tv_subTitle is not, the message names tv_subTitle.
        TextView textView = (TextView) view.findViewById(com.yzy.http.R.id.tv_content);
        if (textView != null) {
            missingId = R.id.tv_subTitle;
            TextView textView2 = (TextView) view.findViewById(R.id.tv_subTitle);
            if (textView2 != null) {
                // The holder is built only with both TextViews present. The root must be a
                // LinearLayout for the cast to succeed.
                LayoutChatMsgStyle2LineBinding layoutChatMsgStyle2LineBinding = new LayoutChatMsgStyle2LineBinding((LinearLayout) view, textView, textView2);
                AppMethodBeat.o(13446);
                return layoutChatMsgStyle2LineBinding;
            }
        }
        // Reached only when one of the two lookups returned null. The message carries the full
        // resource name of missingId.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        AppMethodBeat.o(13446);
        throw nullPointerException;
    }
}
