/*
 * Wraps the layout_chat_msg_menu_list layout in a holder that exposes its FrameLayout root and the
 * RecyclerView found under rv_menu_list. Both inflate overloads build the view tree and pass it to
 * bind. bind can also be called on a view that is already inflated. If the child cannot be found,
 * bind throws a NullPointerException that names the missing id, so no holder is ever returned with
 * a null field.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgMenuListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView rvMenuList;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        // The AppMethodBeat.i number is repeated in the o call on every exit path of the method,
        // including before a throw; keep the pair matched when adding returns.
        AppMethodBeat.i(13371);
        FrameLayout rootView = this.rootView;
        AppMethodBeat.o(13371);
        return rootView;
    }

    private LayoutChatMsgMenuListBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.rvMenuList = recyclerView;
    }

    public static LayoutChatMsgMenuListBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(13360);
        // With a null parent, layout attributes on the root element have no container to be
        // resolved against, and the view is returned detached.
        LayoutChatMsgMenuListBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(13360);
        return inflate;
    }

    public static LayoutChatMsgMenuListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(13363);
        // Attach is always false here, so the inflater only uses viewGroup to build fitting layout
        // parameters and addView does the attaching. When attachToParent is true, viewGroup must
        // not be null.
        View inflate = layoutInflater.inflate(R.layout.layout_chat_msg_menu_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutChatMsgMenuListBinding bind = bind(inflate);
        AppMethodBeat.o(13363);
        return bind;
    }

    public static LayoutChatMsgMenuListBinding bind(View view) {
        AppMethodBeat.i(13367);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_menu_list);
        if (recyclerView == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_menu_list)));
            AppMethodBeat.o(13367);
            throw nullPointerException;
        }
        // Casting the root to FrameLayout means bind accepts only a view whose root is a
        // FrameLayout; any other root type fails with ClassCastException.
        LayoutChatMsgMenuListBinding layoutChatMsgMenuListBinding = new LayoutChatMsgMenuListBinding((FrameLayout) view, recyclerView);
        AppMethodBeat.o(13367);
        return layoutChatMsgMenuListBinding;
    }
}
