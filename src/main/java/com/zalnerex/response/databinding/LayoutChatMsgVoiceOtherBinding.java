/*
 * Binds the "other" voice message layout, which carries the same two view IDs as the plain voice
 * layout, an animation image and a length text, under a FrameLayout root. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves both IDs in a fixed order and builds the
 * holder only if both are present. A failure throws NullPointerException whose message carries the
 * resource name of the first missing ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgVoiceOtherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivVoiceAnim;

    @NonNull
    public final TextView tvVoiceLen;

    private LayoutChatMsgVoiceOtherBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivVoiceAnim, @NonNull TextView tvVoiceLen) {
        this.rootView = rootView;
        this.ivVoiceAnim = ivVoiceAnim;
        this.tvVoiceLen = tvVoiceLen;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(13869);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(13869);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutChatMsgVoiceOtherBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13857);
        // With a null parent and attach false, the inflated view has no parent, and the caller
        // must add getRoot to a container itself.
        LayoutChatMsgVoiceOtherBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13857);
        return inflate;
    }

    @NonNull
    public static LayoutChatMsgVoiceOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13863);
        View root = inflater.inflate(R.layout.layout_chat_msg_voice_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChatMsgVoiceOtherBinding layoutChatMsgVoiceOtherBinding = bind(root);
        AppMethodBeat.o(13863);
        return layoutChatMsgVoiceOtherBinding;
    }

    @NonNull
    public static LayoutChatMsgVoiceOtherBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13868);
        int id;
        missingId: {
            // ivVoiceAnim is checked first, so when both views are missing only its name appears
            // in the message.
            id = R.id.ivVoiceAnim;
            ImageView ivVoiceAnim = rootView.findViewById(id);
            if (ivVoiceAnim == null) {
                break missingId;
            }

            id = R.id.tvVoiceLen;
            TextView tvVoiceLen = rootView.findViewById(id);
            if (tvVoiceLen == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views, which matches the @NonNull
            // contract of the constructor and the public fields.
            LayoutChatMsgVoiceOtherBinding layoutChatMsgVoiceOtherBinding = new LayoutChatMsgVoiceOtherBinding((FrameLayout) rootView,
                    ivVoiceAnim, tvVoiceLen);
            AppMethodBeat.o(13868);
            return layoutChatMsgVoiceOtherBinding;
        }
        // The exit call on this path pairs with the entry call at the top of the method, even
        // though the method ends with a throw rather than a return.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13868);
        throw nullPointerException;
    }
}
