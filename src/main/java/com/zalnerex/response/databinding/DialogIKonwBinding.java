/*
 * Binds the dialog_i_konw layout, a LinearLayout root with a hint text and a tvIKnow text, to a
 * typed object. inflate inflates the layout detached, attaches it only on request, and calls bind.
 * bind finds both children or throws an exception naming the first one missing. Matrix trace calls
 * bracket each method.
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

public final class DialogIKonwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIKnow;

  private DialogIKonwBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHint,
      @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.tvHint = tvHint;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13218);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13218);
    return root;
  }

  @NonNull
  public static DialogIKonwBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13198);
    // This delegates with a null parent and no attach, so the root gets no container layout
    // params.
    DialogIKonwBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13198);
    return binding;
  }

  @NonNull
  public static DialogIKonwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13202);
    // The inflater never attaches the view; a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_i_konw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogIKonwBinding binding = bind(root);
    AppMethodBeat.o(13202);
    return binding;
  }

  @NonNull
  public static DialogIKonwBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13215);
    int id;
    // tv_hint is checked before tv_i_know, so if both are absent the message names tv_hint.
    missingId: {
      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }
      id = R.id.tv_i_know;
      TextView tvIKnow = rootView.findViewById(id);
      if (tvIKnow == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root, otherwise a ClassCastException is thrown.
      DialogIKonwBinding binding = new DialogIKonwBinding((LinearLayout) rootView, tvHint, tvIKnow);
      AppMethodBeat.o(13215);
      return binding;
    }
    // getResourceName converts the numeric value left in id into its resource name for the
    // exception message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13215);
    throw exception;
  }
}
