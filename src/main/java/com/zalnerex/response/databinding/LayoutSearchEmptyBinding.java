/*
 * Wraps layout_search_empty, whose binding exposes only its ConstraintLayout root and no child
 * views. inflate creates the tree, optionally adds it to the parent, and passes the root to bind.
 * bind wraps the root after a null check, so no id lookup can fail here.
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

public final class LayoutSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutSearchEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13366);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13366);
    return root;
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13359);
    LayoutSearchEmptyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13359);
    return binding;
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13362);
    // attachToRoot stays false so root is the layout's own view and never the parent.
    View root = inflater.inflate(R.layout.layout_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LayoutSearchEmptyBinding binding = bind(root);
    AppMethodBeat.o(13362);
    return binding;
  }

  @NonNull
  public static LayoutSearchEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13365);
    // Despite the NonNull annotation the null case is checked explicitly and reported as a
    // NullPointerException with the message "rootView" before the cast is tried.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(13365);
      throw exception;
    } else {
      // A root of any type other than ConstraintLayout throws ClassCastException here.
      LayoutSearchEmptyBinding binding = new LayoutSearchEmptyBinding((ConstraintLayout) rootView);
      AppMethodBeat.o(13365);
      return binding;
    }
  }
}
