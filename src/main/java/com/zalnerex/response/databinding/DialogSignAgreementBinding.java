/*
 * Holds typed references to the views of the dialog_sign_agreement layout, so callers need no
 * lookups of their own. Both inflate overloads end in bind. bind finds each required child by ID
 * under the given root and passes them all to the private constructor, so every public field is
 * set once and is non-null afterwards. A missing child stops binding with a NullPointerException
 * that names the resource, and a root that is not a ConstraintLayout fails at the cast. Each
 * public method opens with AppMethodBeat.i and closes with AppMethodBeat.o using the same number
 * on every exit path, including the throw.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.PasswordInputView;

public final class DialogSignAgreementBinding implements ViewBinding {
  /**
   * The view that was passed to bind. It is reachable only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlAgreement;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final PasswordInputView etChildCode;

  @NonNull
  public final FrameLayout flAppControlSignSuccess;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvAppControlDuration;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed as PasswordInputView, like etChildCode, even though its tv prefix matches the plain
   * TextView fields around it.
   */
  @NonNull
  public final PasswordInputView tvParentCode;

  @NonNull
  public final TextView tvParentCodeTitle;

  @NonNull
  public final TextView tvValidPeriod;

  @NonNull
  public final View viewBgControlInfo;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DialogSignAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlAgreement, @NonNull View dividerLine,
      @NonNull PasswordInputView etChildCode, @NonNull FrameLayout flAppControlSignSuccess,
      @NonNull ImageView ivClose, @NonNull ImageView ivDeviceIcon,
      @NonNull TextView tvAppControlDuration, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull PasswordInputView tvParentCode,
      @NonNull TextView tvParentCodeTitle, @NonNull TextView tvValidPeriod,
      @NonNull View viewBgControlInfo) {
    this.rootView = rootView;
    this.ctlAgreement = ctlAgreement;
    this.dividerLine = dividerLine;
    this.etChildCode = etChildCode;
    this.flAppControlSignSuccess = flAppControlSignSuccess;
    this.ivClose = ivClose;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvAppControlDuration = tvAppControlDuration;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvParentCode = tvParentCode;
    this.tvParentCodeTitle = tvParentCodeTitle;
    this.tvValidPeriod = tvValidPeriod;
    this.viewBgControlInfo = viewBgControlInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The local holds the root so that the o call can run after the read and before the return.
    // Every call returns the same view.
    AppMethodBeat.i(14187);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(14187);
    return root;
  }

  @NonNull
  public static DialogSignAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14162);
    // Passes no parent and no attaching, so the inflater ignores the root's layout_ attributes and
    // the caller must add the returned root somewhere itself.
    DialogSignAgreementBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(14162);
    return result;
  }

  @NonNull
  public static DialogSignAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14168);
    // Passing parent with false lets the inflater build the root's LayoutParams from parent and
    // still return the root rather than parent, which is what bind needs. Attaching is then done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_sign_agreement, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    DialogSignAgreementBinding result = bind(root);
    AppMethodBeat.o(14168);
    return result;
  }

  @NonNull
  public static DialogSignAgreementBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14185);
    int id;
    // Each step writes its ID into id before the lookup, so breaking out of this labelled block
    // leaves id naming the first missing view. For example, if ctl_agreement is found but
    // divider_line is not, id is R.id.divider_line and none of the later lookups run.
    missingId: {
      id = R.id.ctl_agreement;
      ConstraintLayout ctlAgreement = rootView.findViewById(id);
      if (ctlAgreement == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.et_child_code;
      PasswordInputView etChildCode = rootView.findViewById(id);
      if (etChildCode == null) {
        break missingId;
      }

      id = R.id.fl_app_control_sign_success;
      FrameLayout flAppControlSignSuccess = rootView.findViewById(id);
      if (flAppControlSignSuccess == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_control_duration;
      TextView tvAppControlDuration = rootView.findViewById(id);
      if (tvAppControlDuration == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_parent_code;
      PasswordInputView tvParentCode = rootView.findViewById(id);
      if (tvParentCode == null) {
        break missingId;
      }

      id = R.id.tv_parent_code_title;
      TextView tvParentCodeTitle = rootView.findViewById(id);
      if (tvParentCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_valid_period;
      TextView tvValidPeriod = rootView.findViewById(id);
      if (tvValidPeriod == null) {
        break missingId;
      }

      id = R.id.view_bg_control_info;
      View viewBgControlInfo = rootView.findViewById(id);
      if (viewBgControlInfo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout and throws ClassCastException if it is not.
      DialogSignAgreementBinding obj = new DialogSignAgreementBinding((ConstraintLayout) rootView,
          ctlAgreement, dividerLine, etChildCode, flAppControlSignSuccess, ivClose, ivDeviceIcon,
          tvAppControlDuration, tvCancel, tvConfirm, tvParentCode, tvParentCodeTitle,
          tvValidPeriod, viewBgControlInfo);
      AppMethodBeat.o(14185);
      return obj;
    }
    // getResourceName turns the numeric ID into its full resource name so the message identifies
    // the view. The o call runs before the throw so the i call at entry still has its match.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14185);
    throw e;
  }
}
