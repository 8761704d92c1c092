/*
 * Wraps the dialog_apply_reason layout in a typed holder. inflate builds the view tree and hands
 * its root to bind. bind finds the five required children by id, and the private constructor keeps
 * them with the root in final fields. An instance exists only if every child was found. Each
 * public method calls AppMethodBeat.i on entry and AppMethodBeat.o with the same number on every
 * exit, the throwing one included, for Matrix method tracing.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class DialogApplyReasonBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. bind casts the given view to TopRadiusLinearLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  private DialogApplyReasonBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull ImageView ivHeader, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvName, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(14230);
    // The result goes into a local first so that AppMethodBeat.o is recorded before the method
    // returns.
    TopRadiusLinearLayout root = getRootLayout();AppMethodBeat.o(14230);return root;
  }

  @NonNull
  public TopRadiusLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogApplyReasonBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13680);
    // With a null parent and false, the root gets no parent-derived layout params and is left
    // unattached.
    DialogApplyReasonBinding binding = inflate(inflater, null, false);AppMethodBeat.o(13680);return binding;
  }

  @NonNull
  public static DialogApplyReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13683);
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching happens once, below.
    View root = inflater.inflate(R.layout.dialog_apply_reason, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    DialogApplyReasonBinding binding = bind(root);AppMethodBeat.o(13683);return binding;
  }

  @NonNull
  public static DialogApplyReasonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    AppMethodBeat.i(13691);
    int id;
    // Lookups run in a fixed order. The first missing view breaks out with id still holding its
    // id, and the later lookups are skipped.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // This id constant comes from another module's R class. findViewById matches only the
      // integer against rootView and its descendants.
      id = com.xh.module.taskrewardpar.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.xh.letterpar.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      DialogApplyReasonBinding binding = new DialogApplyReasonBinding((TopRadiusLinearLayout) rootView, ivHeader,
          tvCancel, tvConfirm, tvName, tvReason);
      AppMethodBeat.o(13691);return binding;
    }
    // This line is reached only through a break, so id is the missing view's id.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13691);throw exception;
  }
}
