/*
 * Binds the layout_chat_msg_letter layout, a FrameLayout root with one ImageView. Inflating
 * creates the tree, and bind checks that single child, building the binding or throwing a
 * NullPointerException that names the missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgLetterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLetter;

  private LayoutChatMsgLetterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLetter) {
    this.rootView = rootView;
    this.ivLetter = ivLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13654);
    FrameLayout value = this.rootView;
    AppMethodBeat.o(13654);
    return value;
  }

  /**
   * Inflates with no parent, so no layout params are generated for the root and the caller must
   * add it to a container itself.
   */
  @NonNull
  public static LayoutChatMsgLetterBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13642);
    LayoutChatMsgLetterBinding value = inflate(inflater, null, false);
    AppMethodBeat.o(13642);
    return value;
  }

  @NonNull
  public static LayoutChatMsgLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13646);
    View root = inflater.inflate(R.layout.layout_chat_msg_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutChatMsgLetterBinding value1 = bind(root);
    AppMethodBeat.o(13646);
    return value1;
  }

  @NonNull
  public static LayoutChatMsgLetterBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13652);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, leaving this block early always means id is R.id.iv_letter.
    missingId: {
      id = R.id.iv_letter;
      ImageView ivLetter = rootView.findViewById(id);
      if (ivLetter == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException, and
      // this happens only after the child lookup succeeded.
      LayoutChatMsgLetterBinding value2 = new LayoutChatMsgLetterBinding((FrameLayout) rootView,
              ivLetter);
      AppMethodBeat.o(13652);
      return value2;
    }
    // The resource name of the missing id, in package:id/entry form, becomes part of the exception
    // message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13652);
    throw exception;
  }
}
