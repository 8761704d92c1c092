/*
 * Inflates and binds the activity_about_bind layout, whose binding exposes only its LinearLayout
 * root and no child views. bind therefore does no id lookups; it only rejects a null view and
 * casts it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityAboutBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAboutBindBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13891);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13891);
    return root;
  }

  @NonNull
  public static ActivityAboutBindBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13881);
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    ActivityAboutBindBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13881);
    return binding;
  }

  @NonNull
  public static ActivityAboutBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13885);
    View root = inflater.inflate(R.layout.activity_about_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityAboutBindBinding binding = bind(root);
    AppMethodBeat.o(13885);
    return binding;
  }

  @NonNull
  public static ActivityAboutBindBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13889);
    // Unlike the lookup-based bindings, the only failure reported here is a null argument, as a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(13889);
      throw exception;
    }

    // Throws ClassCastException if the inflated or supplied view is not a LinearLayout.
    ActivityAboutBindBinding binding = new ActivityAboutBindBinding((LinearLayout) rootView);
    AppMethodBeat.o(13889);
    return binding;
  }
}
