/*
 * Wraps the voice message layout in a holder with its FrameLayout root, an image view for the
 * animation and a text view for the length. inflate builds the view tree from the layout resource
 * and passes it to bind, and bind may also be called directly on a view inflated elsewhere. bind
 * checks the two child views in order and stops at the first missing one, so callers get either a
 * fully populated holder or an exception.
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

public final class LayoutChatMsgVoiceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivVoiceAnim;

    @NonNull
    public final TextView tvVoiceLen;

    private LayoutChatMsgVoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivVoiceAnim,
            @NonNull TextView tvVoiceLen) {
        this.rootView = rootView;
        this.ivVoiceAnim = ivVoiceAnim;
        this.tvVoiceLen = tvVoiceLen;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot satisfies the ViewBinding interface with the wider View type by delegating to
        // getRootView, which returns the same object typed as FrameLayout.
        AppMethodBeat.i(14116);
        FrameLayout rootView = getRootView();
        AppMethodBeat.o(14116);
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutChatMsgVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(14103);
        LayoutChatMsgVoiceBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(14103);
        return inflate;
    }

    @NonNull
    public static LayoutChatMsgVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(14106);
        View root = inflater.inflate(R.layout.layout_chat_msg_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutChatMsgVoiceBinding layoutChatMsgVoiceBinding = bind(root);
        AppMethodBeat.o(14106);
        return layoutChatMsgVoiceBinding;
    }

    @NonNull
    public static LayoutChatMsgVoiceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(14114);
        int id;
        // The labeled block lets each missing view leave early with id still holding the ID that
        // failed. If ivVoiceAnim is found but tvVoiceLen is not, id equals R.id.tvVoiceLen and the
        // message names that resource.
        missingId: {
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

            // The cast requires the root itself to be a FrameLayout. Any other view type throws
            // ClassCastException here rather than the missing-view exception.
            LayoutChatMsgVoiceBinding layoutChatMsgVoiceBinding = new LayoutChatMsgVoiceBinding((FrameLayout) rootView,
                    ivVoiceAnim, tvVoiceLen);
            AppMethodBeat.o(14114);
            return layoutChatMsgVoiceBinding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14114);
        throw nullPointerException;
    }
}
