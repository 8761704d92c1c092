/*
 * Binds the dialog_get_vertify_code layout, a FrameLayout root with one EditText and four text
 * views, to a typed object. inflate inflates the layout detached, adds the root to a parent only
 * on request, and calls bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first missing one. Matrix trace calls mark the entry and exit of
 * each method.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogGetVertifyCodeBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. Unlike the LinearLayout roots of the other bindings in
   * this package, it is a FrameLayout, and bind requires that root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInputIdentity;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirmSwitch;

  @NonNull
  public final TextView tvGetIdentity;

  @NonNull
  public final TextView tvManagerPhone;

  private DialogGetVertifyCodeBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etInputIdentity, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirmSwitch, @NonNull TextView tvGetIdentity,
      @NonNull TextView tvManagerPhone) {
    this.rootView = rootView;
    this.etInputIdentity = etInputIdentity;
    this.tvCancel = tvCancel;
    this.tvConfirmSwitch = tvConfirmSwitch;
    this.tvGetIdentity = tvGetIdentity;
    this.tvManagerPhone = tvManagerPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13263);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(13263);
    return root;
  }

  @NonNull
  public static DialogGetVertifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13247);
    // There is no parent and no attach here; the caller must place getRoot() itself.
    DialogGetVertifyCodeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13247);
    return binding;
  }

  @NonNull
  public static DialogGetVertifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13250);
    // Attaching happens only through addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_get_vertify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogGetVertifyCodeBinding binding = bind(root);
    AppMethodBeat.o(13250);
    return binding;
  }

  @NonNull
  public static DialogGetVertifyCodeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13262);
    int id;
    // The lookup order is et_input_identity, tv_cancel, tv_confirm_switch, tv_get_identity,
    // tv_manager_phone. id tracks the current lookup, so the error names the first failure.
    missingId: {
      id = R.id.et_input_identity;
      EditText etInputIdentity = rootView.findViewById(id);
      if (etInputIdentity == null) {
        break missingId;
      }
      // tv_cancel comes from the R class of com.xh.module.taskrewardpar rather than this module's
      // R.
      id = com.xh.module.taskrewardpar.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm_switch;
      TextView tvConfirmSwitch = rootView.findViewById(id);
      if (tvConfirmSwitch == null) {
        break missingId;
      }
      id = R.id.tv_get_identity;
      TextView tvGetIdentity = rootView.findViewById(id);
      if (tvGetIdentity == null) {
        break missingId;
      }
      id = R.id.tv_manager_phone;
      TextView tvManagerPhone = rootView.findViewById(id);
      if (tvManagerPhone == null) {
        break missingId;
      }
      // The cast fails with a ClassCastException if the layout root is not a FrameLayout.
      DialogGetVertifyCodeBinding binding = new DialogGetVertifyCodeBinding((FrameLayout) rootView,
          etInputIdentity, tvCancel, tvConfirmSwitch, tvGetIdentity,
          tvManagerPhone);
      AppMethodBeat.o(13262);
      return binding;
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    // The trace exit call comes before the throw so that the entry and exit calls stay paired.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13262);
    throw exception;
  }
}
