/*
 * Binds the dialog_expire_hint layout to a typed object with its LinearLayout root and four text
 * views, including tvTime. inflate creates the root detached, attaches it to a parent only on
 * request, and calls bind. bind checks each child in turn and throws a NullPointerException naming
 * the first one not found. Each method is wrapped in Matrix trace entry and exit calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogExpireHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogExpireHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14030);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(14030);
    return root;
  }

  @NonNull
  public static DialogExpireHintBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14015);
    // This behaves the same as inflate(inflater, null, false): there is no parent and nothing is
    // attached.
    DialogExpireHintBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14015);
    return binding;
  }

  @NonNull
  public static DialogExpireHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14020);
    // Passing false to the inflater and adding the view manually keeps addView as the single
    // attach point. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_expire_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogExpireHintBinding binding = bind(root);
    AppMethodBeat.o(14020);
    return binding;
  }

  @NonNull
  public static DialogExpireHintBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14027);
    int id;
    // tv_cancel and tv_title come from the R classes of com.xh.module.taskrewardpar and
    // com.yzy.http. For bind to succeed, those ids must still belong to views inside this layout.
    missingId: {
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
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }
      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The constructor is private and is called only here, so bind is the only way instances are
      // made. Every field is therefore non-null.
      DialogExpireHintBinding binding = new DialogExpireHintBinding((LinearLayout) rootView, tvCancel, tvConfirm,
          tvTime, tvTitle);
      AppMethodBeat.o(14027);
      return binding;
    }
    // id holds the last id assigned before the break. For example, it is R.id.tv_time when
    // tv_cancel and tv_confirm exist but tv_time does not.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(14027);
    throw exception;
  }
}
