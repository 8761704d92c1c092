/*
 * Binds the dialog_destroy_account_hint layout, a LinearLayout root with two text views, to a
 * typed object. inflate creates the view tree without attaching it, adds the root to a parent only
 * on request, and passes it to bind. bind then finds both children by id, or throws an exception
 * naming the first one missing.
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

public final class DialogDestroyAccountHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDestroyAccount;

  @NonNull
  public final TextView tvThink;

  private DialogDestroyAccountHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDestroyAccount, @NonNull TextView tvThink) {
    this.rootView = rootView;
    this.tvDestroyAccount = tvDestroyAccount;
    this.tvThink = tvThink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The Matrix trace entry and exit calls bracket the field read and must stay balanced on every
    // path.
    AppMethodBeat.i(13621);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13621);
    return root;
  }

  @NonNull
  public static DialogDestroyAccountHintBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13610);
    // This delegates with no parent and no attach, so the caller must add getRoot() to a container
    // or dialog itself.
    DialogDestroyAccountHintBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13610);
    return binding;
  }

  @NonNull
  public static DialogDestroyAccountHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13614);
    // The inflater itself never attaches. With attachToParent true and a null parent, the addView
    // call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_destroy_account_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogDestroyAccountHintBinding binding = bind(root);
    AppMethodBeat.o(13614);
    return binding;
  }

  @NonNull
  public static DialogDestroyAccountHintBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13620);
    int id;
    // tv_destroy_account is looked up before tv_think. If both are missing, only
    // tv_destroy_account is reported, because id keeps the last id tried when the block is left.
    missingId: {
      id = R.id.tv_destroy_account;
      TextView tvDestroyAccount = rootView.findViewById(id);
      if (tvDestroyAccount == null) {
        break missingId;
      }
      id = R.id.tv_think;
      TextView tvThink = rootView.findViewById(id);
      if (tvThink == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so bind fails with a ClassCastException on a root of any
      // other type.
      DialogDestroyAccountHintBinding binding = new DialogDestroyAccountHintBinding((LinearLayout) rootView,
          tvDestroyAccount, tvThink);
      AppMethodBeat.o(13620);
      return binding;
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13620);
    throw exception;
  }
}
