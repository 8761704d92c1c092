/*
 * Holds the views of the voice call chat layout: a FrameLayout root and a single text view. Both
 * inflate overloads inflate that layout and hand it to bind. bind finds the text view by ID and
 * wraps it with the root, or throws NullPointerException naming the ID when it is absent.
 * AppMethodBeat entry and exit calls with the same number bracket each public method on every
 * path.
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

public final class LayoutChatMsgVoiceCallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvChatTextContent;

    private LayoutChatMsgVoiceCallBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvChatTextContent) {
        this.rootView = rootView;
        this.tvChatTextContent = tvChatTextContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13031);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(13031);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutChatMsgVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13020);
        LayoutChatMsgVoiceCallBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13020);
        return inflate;
    }

    @NonNull
    public static LayoutChatMsgVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13024);
        // The one-argument overload reaches here with a null parent and attachToParent false, so
        // no layout params come from a parent and nothing is attached.
        View root = inflater.inflate(R.layout.layout_chat_msg_voice_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChatMsgVoiceCallBinding layoutChatMsgVoiceCallBinding = bind(root);
        AppMethodBeat.o(13024);
        return layoutChatMsgVoiceCallBinding;
    }

    @NonNull
    public static LayoutChatMsgVoiceCallBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13029);
        int id;
        missingId: {
            id = R.id.tv_chat_text_content;
            // findViewById searches the root and all its descendants, so the text view may be
            // nested at any depth in the layout.
            TextView tvChatTextContent = rootView.findViewById(id);
            if (tvChatTextContent == null) {
                break missingId;
            }

            LayoutChatMsgVoiceCallBinding layoutChatMsgVoiceCallBinding =  new LayoutChatMsgVoiceCallBinding((FrameLayout) rootView,
                    tvChatTextContent);
            AppMethodBeat.o(13029);
            return layoutChatMsgVoiceCallBinding;
        }
        // getResourceName turns the numeric ID into its package, type and entry name for the
        // message. The exit call runs before the throw, so it is not skipped on this path.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13029);
        throw nullPointerException;
    }
}
