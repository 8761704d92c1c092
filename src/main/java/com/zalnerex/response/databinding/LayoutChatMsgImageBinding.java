/*
 * Binds the layout_chat_msg_image layout, a ConstraintLayout root with a CardView, a main
 * ImageView, left and right note ImageViews and a ProgressBar. inflate builds the tree and passes
 * its root to bind. bind looks up the five children by id in order and throws on the first one
 * missing; otherwise it returns a binding whose fields never change.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutChatMsgImageBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it typed as ConstraintLayout because bind has already
   * cast it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivNoteLeft;

  @NonNull
  public final ImageView ivNoteRight;

  @NonNull
  public final ProgressBar pbImageSendingFlag;

  private LayoutChatMsgImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView ivImage, @NonNull ImageView ivNoteLeft,
      @NonNull ImageView ivNoteRight, @NonNull ProgressBar pbImageSendingFlag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.ivNoteLeft = ivNoteLeft;
    this.ivNoteRight = ivNoteRight;
    this.pbImageSendingFlag = pbImageSendingFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13631);
    ConstraintLayout value = this.rootView;
    AppMethodBeat.o(13631);
    return value;
  }

  @NonNull
  public static LayoutChatMsgImageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13616);
    LayoutChatMsgImageBinding value = inflate(inflater, null, false);
    AppMethodBeat.o(13616);
    return value;
  }

  /**
   * attachToRoot is always false in the inflater call, so the root only takes layout params from
   * parent. Adding it to parent is a separate step, and attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutChatMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13618);
    View root = inflater.inflate(R.layout.layout_chat_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutChatMsgImageBinding value1 = bind(root);
    AppMethodBeat.o(13618);
    return value1;
  }

  @NonNull
  public static LayoutChatMsgImageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13629);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run card_view, iv_image, iv_note_left, iv_note_right, pb_image_sending_flag. If
    // iv_note_left is absent, id holds R.id.iv_note_left at the break and the last two lookups
    // never run.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_note_left;
      ImageView ivNoteLeft = rootView.findViewById(id);
      if (ivNoteLeft == null) {
        break missingId;
      }

      id = R.id.iv_note_right;
      ImageView ivNoteRight = rootView.findViewById(id);
      if (ivNoteRight == null) {
        break missingId;
      }

      id = R.id.pb_image_sending_flag;
      ProgressBar pbImageSendingFlag = rootView.findViewById(id);
      if (pbImageSendingFlag == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed. A layout with both a wrong root
      // type and a missing child therefore reports the missing child first.
      LayoutChatMsgImageBinding value5 = new LayoutChatMsgImageBinding((ConstraintLayout) rootView,
              cardView, ivImage, ivNoteLeft, ivNoteRight, pbImageSendingFlag);
      AppMethodBeat.o(13629);
      return value5;
    }
    // Converts the failed id into its package:id/entry resource name for the exception message.
    // The closing AppMethodBeat call runs before the throw, as on the return path.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13629);
    throw exception;
  }
}
