/*
 * Binds the dialog_dismiss_group layout to a typed object holding its LinearLayout root, a check
 * box and three text views. The one-argument inflate forwards to the three-argument one with no
 * parent. That method inflates the layout detached, adds the root to the parent only on request,
 * and calls bind. bind resolves every child by id and throws if any one is absent. Paired Matrix
 * trace calls bracket each method.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogDismissGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogDismissGroupBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13070);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13070);
    return root;
  }

  @NonNull
  public static DialogDismissGroupBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13050);
    // With a null parent, the inflated root has no container layout params until the caller adds
    // it somewhere.
    DialogDismissGroupBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13050);
    return binding;
  }

  @NonNull
  public static DialogDismissGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13057);
    // Inflation never attaches the view; addView does that below, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_dismiss_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogDismissGroupBinding binding = bind(root);
    AppMethodBeat.o(13057);
    return binding;
  }

  @NonNull
  public static DialogDismissGroupBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13068);
    int id;
    // Lookups run in a fixed order: cb, tv_cancel, tv_confirm, tv_title. The first null breaks out
    // with id still set to that view's id.
    missingId: {
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }
      // This tv_cancel id and the tv_title id below come from other modules' R classes, not
      // com.zalnerex.response.R.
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
      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // Reaching this line means all four children exist. The cast still requires the root to be a
      // LinearLayout, otherwise a ClassCastException is thrown.
      DialogDismissGroupBinding binding = new DialogDismissGroupBinding((LinearLayout) rootView, cb,
          tvCancel, tvConfirm, tvTitle);
      AppMethodBeat.o(13068);
      return binding;
    }
    // Example: if cb and tv_cancel are found but tv_confirm is missing, id is R.id.tv_confirm.
    // getResourceName turns it into the name that follows the message prefix.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    // The trace exit call runs before the throw so that it still pairs with the entry call at the
    // start of the method.
    AppMethodBeat.o(13068);
    throw exception;
  }
}
