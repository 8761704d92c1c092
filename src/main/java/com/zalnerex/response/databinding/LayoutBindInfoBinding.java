/*
 * Wraps the layout_bind_info layout, whose binding exposes only its LinearLayout root and no child
 * views. inflate builds the view tree, and bind checks and casts its root.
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

public final class LayoutBindInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBindInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the same instance that was given to bind. No lookups are needed because the binding
   * holds no child fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13697);
    LinearLayout value = this.rootView;
    AppMethodBeat.o(13697);
    return value;
  }

  @NonNull
  public static LayoutBindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13685);
    LayoutBindInfoBinding value = inflate(inflater, null, false);
    AppMethodBeat.o(13685);
    return value;
  }

  /**
   * attachToParent is never passed to the inflater; the root is added to parent afterwards. parent
   * must therefore be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutBindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13688);
    View root = inflater.inflate(R.layout.layout_bind_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutBindInfoBinding value1 = bind(root);
    AppMethodBeat.o(13688);
    return value1;
  }

  /**
   * Rejects a null view with a NullPointerException whose message is "rootView", then casts to
   * LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  public static LayoutBindInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13694);
    if (rootView == null) {
      NullPointerException exception;
      exception = new NullPointerException("rootView");
      AppMethodBeat.o(13694);
      throw exception;
    }

    LayoutBindInfoBinding value1 = new LayoutBindInfoBinding((LinearLayout) rootView);
    AppMethodBeat.o(13694);
    return value1;
  }
}
