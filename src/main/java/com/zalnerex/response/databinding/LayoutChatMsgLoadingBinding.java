/*
 * Binds the layout_chat_msg_loading layout, which exposes just its FrameLayout root and no child
 * views. inflate builds the tree, and bind wraps the root after a null check.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutChatMsgLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13988);
    FrameLayout value = this.rootView;
    AppMethodBeat.o(13988);
    return value;
  }

  @NonNull
  public static LayoutChatMsgLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13978);
    LayoutChatMsgLoadingBinding value = inflate(inflater, null, false);
    AppMethodBeat.o(13978);
    return value;
  }

  /**
   * The inflater never attaches the view; it is added to parent only when attachToParent is true,
   * and parent must then be non-null.
   */
  @NonNull
  public static LayoutChatMsgLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13983);
    View root = inflater.inflate(R.layout.layout_chat_msg_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutChatMsgLoadingBinding value1 = bind(root);
    AppMethodBeat.o(13983);
    return value1;
  }

  @NonNull
  public static LayoutChatMsgLoadingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13987);
    // An explicit check gives a NullPointerException with the message "rootView" for a null
    // argument. The closing AppMethodBeat call runs before the throw, matching the normal return
    // path.
    if (rootView == null) {
      NullPointerException exception;
      exception = new NullPointerException("rootView");
      AppMethodBeat.o(13987);
      throw exception;
    }

    // The cast needs a FrameLayout root; any other root type throws ClassCastException.
    LayoutChatMsgLoadingBinding value1 = new LayoutChatMsgLoadingBinding((FrameLayout) rootView);
    AppMethodBeat.o(13987);
    return value1;
  }
}
