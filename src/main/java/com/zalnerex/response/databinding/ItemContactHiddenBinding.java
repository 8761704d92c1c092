/*
 * Wraps the item_contact_hidden layout, whose root is a ConstraintLayout, in a binding that
 * exposes only the root and has no child fields. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. Because bind looks up no child views, its only
 * failure cases are a null root or a root that is not a ConstraintLayout.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemContactHiddenBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13724);
    ItemContactHiddenBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13724);
    return binding;
  }

  @NonNull
  public static ItemContactHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(13727);
    // parent supplies layout parameters only; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_contact_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactHiddenBinding binding = bind(root);
    AppMethodBeat.o(13727);
    return binding;

  }

  @NonNull
  public static ItemContactHiddenBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13731);
    // Unlike the other bindings, this one checks for a null root explicitly and throws a
    // NullPointerException with the message "rootView", closing the trace span first.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(13731);
      throw e;
    }

    // The cast throws a ClassCastException if the root is not a ConstraintLayout.
    ItemContactHiddenBinding binding = new ItemContactHiddenBinding((ConstraintLayout) rootView);
    AppMethodBeat.o(13731);
    return binding;
  }
}
