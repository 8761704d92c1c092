/*
 * Wraps the layout_chat_msg_more layout in a holder that exposes its FrameLayout root and the
 * TextView under tv_load_more. The inflate overloads create the tree and delegate to bind, which
 * performs the single lookup. A missing tv_load_more stops binding with a NullPointerException
 * that carries that id's resource name.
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

public final class LayoutChatMsgMoreBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvLoadMore;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        AppMethodBeat.i(14091);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(14091);
        return rootView;
    }

    private LayoutChatMsgMoreBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.tvLoadMore = textView;
    }

    public static LayoutChatMsgMoreBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(14077);
        // Passing a null parent and false returns a detached view whose root layout attributes are
        // not matched to any container.
        LayoutChatMsgMoreBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(14077);
        return inflate;
    }

    public static LayoutChatMsgMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(14080);
        // The parent is supplied only for layout parameters. Attaching is left to the explicit
        // addView below, which requires viewGroup to be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_more, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgMoreBinding bind = bind(inflate);
        AppMethodBeat.o(14080);
        return bind;
    }

    public static LayoutChatMsgMoreBinding bind(View view) {
        AppMethodBeat.i(14089);
        TextView textView = (TextView) view.findViewById(R.id.tv_load_more);
        // Checked before the holder is built, so tvLoadMore is never null in a returned binding.
        if (textView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_load_more)));
            AppMethodBeat.o(14089);
            throw nullPointerException;
        }
        // The root must be a FrameLayout for this cast to succeed.
        LayoutChatMsgMoreBinding layoutChatMsgMoreBinding = new LayoutChatMsgMoreBinding((FrameLayout) view, textView);
        AppMethodBeat.o(14089);
        return layoutChatMsgMoreBinding;
    }
}
