/*
 * Binds the pop_operate layout to typed fields. inflate creates the tree and passes its root to
 * bind, which looks up three child views by id. bind records the root twice, once as rootView and
 * once as easyAlertDialogLayout. AppMethodBeat.i and AppMethodBeat.o wrap every public method with
 * a matching number on each exit path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class PopOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the same object as rootView. bind fills it from the root itself, not from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout easyAlertDialogLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final RecyclerView rvContent;

  private PopOperateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout easyAlertDialogLayout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowUp, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.easyAlertDialogLayout = easyAlertDialogLayout;
    this.ivArrow = ivArrow;
    this.ivArrowUp = ivArrowUp;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13480);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13480);
    return root;
  }

  @NonNull
  public static PopOperateBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13467);
    PopOperateBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13467);
    return binding;
  }

  @NonNull
  public static PopOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13470);
    // The view is inflated unattached and added manually, so parent only supplies LayoutParams.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopOperateBinding binding = bind(root);
    AppMethodBeat.o(13470);
    return binding;
  }

  @NonNull
  public static PopOperateBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13479);
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast without any id check, so this step can never break out of the block. A
      // root of another type throws ClassCastException before any lookup runs.
      LinearLayout easyAlertDialogLayout = (LinearLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up;
      ImageView ivArrowUp = rootView.findViewById(R.id.iv_arrow_up);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      PopOperateBinding binding = new PopOperateBinding((LinearLayout) rootView, easyAlertDialogLayout,
          ivArrow, ivArrowUp, rvContent);
      AppMethodBeat.o(13479);
      return binding;
    }
    // Only the three lookups can reach this point. For example, if only rv_content is missing, id
    // holds R.id.rv_content and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13479);
    throw exception;
  }
}
