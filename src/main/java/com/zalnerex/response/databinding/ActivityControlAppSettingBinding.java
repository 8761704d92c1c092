/*
 * Binds the views of the activity_control_app_setting layout to typed fields. The one-argument
 * inflate delegates to the three-argument inflate, which builds the view tree and passes its root
 * to bind. bind looks up each required child by id and, only when both are found, builds the
 * binding whose getRoot returns the ConstraintLayout root. A missing child ends binding with a
 * NullPointerException that names its id, so a caller gets a complete binding or none.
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

public final class ActivityControlAppSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RegularTitleBar titleBar;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ActivityControlAppSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull RegularTitleBar titleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13729);
    AppMethodBeat.o(13729);
    return rootView;
  }

  @NonNull
  public static ActivityControlAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13502);
    ActivityControlAppSettingBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13502);
    return result;
  }

  @NonNull
  public static ActivityControlAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13720);
    // The parent is passed only so the root's layout params can be built for it; attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_control_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityControlAppSettingBinding result = bind(root);
    AppMethodBeat.o(13720);
    return result;
  }

  @NonNull
  public static ActivityControlAppSettingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13726);
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view; if
    // fl_content exists but title_bar does not, the message names title_bar.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      ActivityControlAppSettingBinding result =  new ActivityControlAppSettingBinding((ConstraintLayout) rootView,
          flContent, titleBar);
      AppMethodBeat.o(13726);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException effect = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13726);
    throw effect;
  }
}
