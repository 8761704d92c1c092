/*
 * Wraps the layout_chat_msg_text layout in a holder that exposes its FrameLayout root and the
 * TextView under tv_chat_text_content. The inflate overloads create the tree and delegate to bind.
 * If that single child is absent, bind throws a NullPointerException that names its id.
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

public final class LayoutChatMsgTextBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvChatTextContent;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        AppMethodBeat.i(13244);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(13244);
        return rootView;
    }

    private LayoutChatMsgTextBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.tvChatTextContent = textView;
    }

    public static LayoutChatMsgTextBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13227);
        // A null parent leaves the view detached, and the root's layout attributes are not fitted
        // to any container.
        LayoutChatMsgTextBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13227);
        return inflate;
    }

    public static LayoutChatMsgTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(13235);
        // The inflater never attaches here. The addView below does, and it requires a non-null
        // viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgTextBinding bind = bind(inflate);
        AppMethodBeat.o(13235);
        return bind;
    }

    public static LayoutChatMsgTextBinding bind(View view) {
        AppMethodBeat.i(13242);
        TextView textView = (TextView) view.findViewById(R.id.tv_chat_text_content);
        // Because the check happens before the constructor runs, a returned binding always has a
        // non-null tvChatTextContent.
        if (textView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_chat_text_content)));
            AppMethodBeat.o(13242);
            throw nullPointerException;
        }
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        LayoutChatMsgTextBinding layoutChatMsgTextBinding = new LayoutChatMsgTextBinding((FrameLayout) view, textView);
        AppMethodBeat.o(13242);
        return layoutChatMsgTextBinding;
    }
}
