/*
 * Holds the views of the dialog_switch_stage layout, rooted in a ConstraintLayout, as public final
 * fields: two image views, a content LinearLayout and six text views. The inflate overloads build
 * the view tree and pass its root to bind. bind finds all nine children by ID in order and creates
 * the binding only if none is missing. A missing child makes bind throw a NullPointerException
 * naming that resource. Each public method is wrapped in matching AppMethodBeat.i and o calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogSwitchStageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both left-hand fields are ImageView, while the right-hand ones are TextView. Code that sets
   * content must use the matching type.
   */
  @NonNull
  public final ImageView ivLeftBottom;

  @NonNull
  public final ImageView ivLeftTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRightBottom;

  @NonNull
  public final TextView tvRightTop;

  @NonNull
  public final TextView tvSwitchCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, so the ten references it stores are never null.
   */
  private DialogSwitchStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftBottom, @NonNull ImageView ivLeftTop, @NonNull LinearLayout llContent,
      @NonNull TextView tvCancel, @NonNull TextView tvNext, @NonNull TextView tvRightBottom,
      @NonNull TextView tvRightTop, @NonNull TextView tvSwitchCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftBottom = ivLeftBottom;
    this.ivLeftTop = ivLeftTop;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvRightBottom = tvRightBottom;
    this.tvRightTop = tvRightTop;
    this.tvSwitchCount = tvSwitchCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // A local carries the root so the exit call can be made before returning it.
    AppMethodBeat.i(13106);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(13106);
    return root;
  }

  @NonNull
  public static DialogSwitchStageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13079);
    // Inflates with no parent, so the root's layout_ attributes are ignored until a caller adds it
    // to a container.
    DialogSwitchStageBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13079);
    return result;
  }

  @NonNull
  public static DialogSwitchStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13083);
    // Keeping attachToRoot false makes inflate return the root itself, which bind needs, while a
    // given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_switch_stage, parent, false);
    if (attachToParent) {
      // parent cannot be null here, since addView is called on it directly.
      parent.addView(root);
    }
    DialogSwitchStageBinding result = bind(root);
    AppMethodBeat.o(13083);
    return result;
  }

  @NonNull
  public static DialogSwitchStageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13104);
    int id;
    // Each lookup first sets id, so a break leaves id at the first absent view. For example, if
    // ll_content is missing, id is R.id.ll_content and the six text views after it are never
    // looked up.
    missingId: {
      id = R.id.iv_left_bottom;
      ImageView ivLeftBottom = rootView.findViewById(id);
      if (ivLeftBottom == null) {
        break missingId;
      }

      id = R.id.iv_left_top;
      ImageView ivLeftTop = rootView.findViewById(id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_right_bottom;
      TextView tvRightBottom = rootView.findViewById(id);
      if (tvRightBottom == null) {
        break missingId;
      }

      id = R.id.tv_right_top;
      TextView tvRightTop = rootView.findViewById(id);
      if (tvRightTop == null) {
        break missingId;
      }

      id = R.id.tv_switch_count;
      TextView tvSwitchCount = rootView.findViewById(id);
      if (tvSwitchCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all nine children are found. A root that is not a ConstraintLayout fails
      // at this cast.
      DialogSwitchStageBinding obj = new DialogSwitchStageBinding((ConstraintLayout) rootView,
          ivLeftBottom, ivLeftTop, llContent, tvCancel, tvNext, tvRightBottom, tvRightTop,
          tvSwitchCount, tvTitle);
      AppMethodBeat.o(13104);
      return obj;
    }
    // The resource name from getResourceName makes the message readable, and o runs before the
    // throw so every exit matches the entry call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13104);
    throw e;
  }
}
