/*
 * Binds the chat layout for an unknown message kind to a typed holder that exposes its root
 * FrameLayout and one text view. Callers either go through one of the two inflate overloads, both
 * of which end in bind, or pass an already inflated view straight to bind. bind looks up the text
 * view by ID and throws if it is absent, so a returned holder always has both fields set. Each
 * public method brackets its body with matching AppMethodBeat entry and exit calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgUnknownBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvChatTextContent;

    /**
     * Private, so instances come only from bind, which has already checked both views.
     */
    private LayoutChatMsgUnknownBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvChatTextContent) {
        this.rootView = rootView;
        this.tvChatTextContent = tvChatTextContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(14194);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(14194);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutChatMsgUnknownBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14183);
        LayoutChatMsgUnknownBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(14183);
        return inflate;
    }

    @NonNull
    public static LayoutChatMsgUnknownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14186);
        // Passing parent with attach false lets the inflater build layout params from the parent
        // while still returning the inflated root itself rather than the parent. Attaching is then
        // done by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_chat_msg_unknown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChatMsgUnknownBinding layoutChatMsgUnknownBinding = bind(root);
        AppMethodBeat.o(14186);
        return layoutChatMsgUnknownBinding;
    }

    @NonNull
    public static LayoutChatMsgUnknownBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14190);
        int id;
        missingId: {
            id = R.id.tv_chat_text_content;
            TextView tvChatTextContent = rootView.findViewById(id);
            if (tvChatTextContent == null) {
                break missingId;
            }

            LayoutChatMsgUnknownBinding layoutChatMsgUnknownBinding =  new LayoutChatMsgUnknownBinding((FrameLayout) rootView,
                    tvChatTextContent);
            AppMethodBeat.o(14190);
            return layoutChatMsgUnknownBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14190);
        throw nullPointerException;
    }
}
