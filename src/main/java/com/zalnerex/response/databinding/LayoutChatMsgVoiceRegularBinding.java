/*
 * Binds the "regular" voice message layout to a holder with its FrameLayout root, animation image
 * view and length text view. inflate loads layout_chat_msg_voice_regular, then bind resolves
 * ivVoiceAnim and tvVoiceLen by ID and either returns a filled holder or throws. The fields are
 * final and public, so callers read the child views directly once binding has succeeded.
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

public final class LayoutChatMsgVoiceRegularBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivVoiceAnim;

    @NonNull
    public final TextView tvVoiceLen;

    private LayoutChatMsgVoiceRegularBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivVoiceAnim, @NonNull TextView tvVoiceLen) {
        this.rootView = rootView;
        this.ivVoiceAnim = ivVoiceAnim;
        this.tvVoiceLen = tvVoiceLen;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot returns the same FrameLayout as getRootView, widened to View as the ViewBinding
        // interface declares.
        AppMethodBeat.i(13283);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(13283);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutChatMsgVoiceRegularBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(13264);
        LayoutChatMsgVoiceRegularBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(13264);
        return inflate;
    }

    @NonNull
    public static LayoutChatMsgVoiceRegularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(13267);
        // Inflating against the parent without attaching keeps the parent's layout params on the
        // root while inflate still returns that root. addView below does the attaching when asked,
        // and it throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.layout_chat_msg_voice_regular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChatMsgVoiceRegularBinding layoutChatMsgVoiceRegularBinding = bind(root);
        AppMethodBeat.o(13267);
        return layoutChatMsgVoiceRegularBinding;
    }

    @NonNull
    public static LayoutChatMsgVoiceRegularBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(13280);
        int id;
        missingId: {
            id = R.id.ivVoiceAnim;
            ImageView ivVoiceAnim = rootView.findViewById(id);
            if (ivVoiceAnim == null) {
                break missingId;
            }

            // Reached only after ivVoiceAnim was found. Overwriting id here means a failure at
            // this step reports tvVoiceLen, not the earlier ID.
            id = R.id.tvVoiceLen;
            TextView tvVoiceLen = rootView.findViewById(id);
            if (tvVoiceLen == null) {
                break missingId;
            }

            LayoutChatMsgVoiceRegularBinding layoutChatMsgVoiceRegularBinding = new LayoutChatMsgVoiceRegularBinding((FrameLayout) rootView,
                    ivVoiceAnim, tvVoiceLen);
            AppMethodBeat.o(13280);
            return layoutChatMsgVoiceRegularBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13280);
        throw nullPointerException;
    }
}
