/*
 * Gives typed access to a dialog layout whose root is a LinearLayout with three TextViews. Both
 * inflate overloads end in bind, which looks up each child by id and builds the holder only when
 * all three are found. getRoot returns the root that was passed to bind. Every method brackets its
 * body with AppMethodBeat.i and AppMethodBeat.o using one number per method, and calls o before
 * each return or throw so the two calls stay paired.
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

public final class DialogIKonwTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvIKnow;

  private DialogIKonwTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView tvHint, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tvHint = tvHint;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13012);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13012);
    return root;
  }

  @NonNull
  public static DialogIKonwTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12997);
    DialogIKonwTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12997);
    return binding;
  }

  @NonNull
  public static DialogIKonwTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13001);
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so when attachToParent is true the parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_i_konw_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogIKonwTitleBinding binding = bind(root);
    AppMethodBeat.o(13001);
    return binding;
  }

  @NonNull
  public static DialogIKonwTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13009);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a LinearLayout; any other root class fails here
      // with a ClassCastException.
      DialogIKonwTitleBinding binding = new DialogIKonwTitleBinding((LinearLayout) rootView, titleText,
          tvHint, tvIKnow);
      AppMethodBeat.o(13009);
      return binding;
    }
    // This point is reached only through a break, with id still holding the first failed lookup.
    // For example, if tv_hint is absent, the message names that id and tv_i_know is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13009);
    throw exception;
  }
}
