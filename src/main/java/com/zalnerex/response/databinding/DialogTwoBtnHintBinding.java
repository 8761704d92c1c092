/*
 * Binds the three TextViews of the dialog_two_btn_hint layout, a cancel, a confirm and a title,
 * under a LinearLayout root. Both inflate overloads feed the inflated root into bind. bind checks
 * each child by ID and returns a binding with every field non-null, or throws a
 * NullPointerException naming the first missing ID. AppMethodBeat.i and o calls with a shared
 * number wrap each public method.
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

public final class DialogTwoBtnHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogTwoBtnHintBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14228);
    LinearLayout root = rootView;
    AppMethodBeat.o(14228);
    return root;
  }

  @NonNull
  public static DialogTwoBtnHintBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14218);
    DialogTwoBtnHintBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(14218);
    return result;
  }

  @NonNull
  public static DialogTwoBtnHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14223);
    // inflate returns the root rather than parent because attachToRoot is false, yet a non-null
    // parent still provides LayoutParams for it.
    View root = inflater.inflate(R.layout.dialog_two_btn_hint, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    DialogTwoBtnHintBinding result = bind(root);
    AppMethodBeat.o(14223);
    return result;
  }

  @NonNull
  public static DialogTwoBtnHintBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14226);
    int id;
    // Lookups run in the order tv_cancel, tv_confirm, tv_title, and id always holds the ID just
    // tried. A missing tv_confirm therefore breaks out with id equal to R.id.tv_confirm.
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when all three views exist. The root must be a LinearLayout, or the cast
      // throws.
      DialogTwoBtnHintBinding obj = new DialogTwoBtnHintBinding((LinearLayout) rootView, tvCancel,
          tvConfirm, tvTitle);
      AppMethodBeat.o(14226);
      return obj;
    }
    // The failing ID is reported by resource name. The o call comes before the throw to pair with
    // the entry call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14226);
    throw e;
  }
}
