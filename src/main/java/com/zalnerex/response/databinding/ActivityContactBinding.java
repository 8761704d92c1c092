/*
 * Binds the activity_contact layout, a ConstraintLayout root holding one required FrameLayout, and
 * exposes that frame as flContent. inflate builds the layout and passes its root to bind. bind
 * returns a binding only when fl_content is found; otherwise it throws a NullPointerException
 * naming that ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(12899);
    ConstraintLayout root = getRootLayout();
    AppMethodBeat.o(12899);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12889);
    ActivityContactBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12889);
    return binding;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12891);
    // attach is false, so the parent only supplies layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityContactBinding binding = bind(root);
    AppMethodBeat.o(12891);
    return binding;
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12898);
    int id;
    // With a single lookup, the labeled block has one break, taken only when fl_content is absent.
    // That leaves id at R.id.fl_content for the message.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(R.id.fl_content);
      if (flContent == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout.
      ActivityContactBinding binding = new ActivityContactBinding((ConstraintLayout) rootView, flContent);
      AppMethodBeat.o(12898);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before throwing so the trace marker opened by i stays paired.
    AppMethodBeat.o(12898);
    throw exception;
  }
}
