/*
 * Binds the fragment_task layout, whose only bound view is its FrameLayout root. bind does no
 * child lookup. It checks the passed view for null and uses it both as the root and as taskFl, so
 * the two fields always refer to the same object.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final FrameLayout taskFl;

  private FragmentTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout taskFl) {
    this.rootView = rootView;
    this.taskFl = taskFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13035);
    FrameLayout root = rootView;
    AppMethodBeat.o(13035);
    return root;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13025);
    FragmentTaskBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13025);
    return binding;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13028);
    // Inflated with attach false. When attachToParent is true, addView attaches the root, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentTaskBinding binding = bind(root);
    AppMethodBeat.o(13028);
    return binding;
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13032);
    // With no ID lookups there is no missing-ID path, so the only early failure is a null
    // argument, reported with the name rootView.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(13032);
      throw e;
    }

    // Throws ClassCastException if the layout root is not a FrameLayout; the same cast is repeated
    // for the root field.
    FrameLayout taskFl = (FrameLayout) rootView;
    FragmentTaskBinding binding = new FragmentTaskBinding((FrameLayout) rootView, taskFl);
    AppMethodBeat.o(13032);
    return binding;
  }
}
