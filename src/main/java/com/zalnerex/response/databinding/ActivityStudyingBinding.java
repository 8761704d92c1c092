/*
 * Gives typed access to the views of the activity_studying layout. inflate builds the tree from
 * that layout and hands its root to bind. bind finds the fl_main FrameLayout and the rb_title
 * RegularTitleBar by id and stores them with the root in an object whose fields are final. If
 * either view is missing, bind throws instead of returning a partial binding.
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
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityStudyingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final RegularTitleBar rbTitle;

  private ActivityStudyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMain, @NonNull RegularTitleBar rbTitle) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.rbTitle = rbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13392);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13392);
    return root;
  }

  @NonNull
  public static ActivityStudyingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13381);
    // Uses a null parent and no attaching, so the root gets no layout params from a parent and is
    // left detached.
    ActivityStudyingBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13381);
    return binding;
  }

  @NonNull
  public static ActivityStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13384);
    // attachToRoot stays false and addView below does the attaching, so a non-null parent is
    // needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_studying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityStudyingBinding binding = bind(root);
    AppMethodBeat.o(13384);
    return binding;
  }

  @NonNull
  public static ActivityStudyingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13389);
    int id;
    String missingId;
    id = R.id.fl_main;
    // Searches rootView and its descendants. A null result means no view has fl_main, and the
    // message then ends with the full resource name, such as package:id/fl_main.
    FrameLayout flMain = (FrameLayout)rootView.findViewById(R.id.fl_main);
    if (flMain == null) {
      missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      // AppMethodBeat.o runs before the throw as well as before the return, with the same value
      // given to AppMethodBeat.i on entry.
      AppMethodBeat.o(13389);
      throw exception;
    } else {
      id = R.id.rb_title;
      RegularTitleBar rbTitle = (RegularTitleBar)rootView.findViewById(R.id.rb_title);
      if (rbTitle == null) {
        missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13389);
        throw exception;
      } else {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        ActivityStudyingBinding binding = new ActivityStudyingBinding((ConstraintLayout)rootView, flMain, rbTitle);
        AppMethodBeat.o(13389);
        return binding;
      }
    }
  }
}
