/*
 * Gives typed access to the views of the voice call layout variant named "other": its FrameLayout
 * root and one text view, looked up by the same ID the plain voice call layout uses. Inflating
 * always goes through bind, the one caller of the private constructor, so each holder has been
 * checked for its required view.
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

public final class LayoutChatMsgVoiceCallOtherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvChatTextContent;

    private LayoutChatMsgVoiceCallOtherBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvChatTextContent) {
        this.rootView = rootView;
        this.tvChatTextContent = tvChatTextContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13909);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(13909);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutChatMsgVoiceCallOtherBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13898);
        LayoutChatMsgVoiceCallOtherBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13898);
        return inflate;
    }

    @NonNull
    public static LayoutChatMsgVoiceCallOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13903);
        View root = inflater.inflate(R.layout.layout_chat_msg_voice_call_other, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it. The
        // view returned by inflate is the new root, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChatMsgVoiceCallOtherBinding layoutChatMsgVoiceCallOtherBinding = bind(root);
        AppMethodBeat.o(13903);
        return layoutChatMsgVoiceCallOtherBinding;
    }

    @NonNull
    public static LayoutChatMsgVoiceCallOtherBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13906);
        int id;
        // id is declared outside the labeled block so that the failure path after it can still
        // read which ID was being looked up when break left the block.
        missingId: {
            id = R.id.tv_chat_text_content;
            TextView tvChatTextContent = rootView.findViewById(id);
            if (tvChatTextContent == null) {
                break missingId;
            }

            // Root and text view are held as separate fields, and the text view comes from
            // findViewById as a descendant of the root.
            LayoutChatMsgVoiceCallOtherBinding layoutChatMsgVoiceCallOtherBinding = new LayoutChatMsgVoiceCallOtherBinding(
                    (FrameLayout) rootView, tvChatTextContent);
            AppMethodBeat.o(13906);
            return layoutChatMsgVoiceCallOtherBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13906);
        throw nullPointerException;
    }
}
