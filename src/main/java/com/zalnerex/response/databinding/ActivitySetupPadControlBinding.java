/*
 * Binds activity_setup_pad_control. bind resolves a FrameLayout and a RegularTitleBar under a
 * LinearLayoutCompat root and returns them together, and inflate creates the tree and passes it to
 * bind.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivitySetupPadControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Container whose contents are set by callers; nothing in this binding adds views to it.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RegularTitleBar rbTitle;

  private ActivitySetupPadControlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flContent, @NonNull RegularTitleBar rbTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rbTitle = rbTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupPadControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupPadControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards through addView, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_setup_pad_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupPadControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If fl_content is absent, rb_title is never searched, and the error names fl_content.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rb_title;
      RegularTitleBar rbTitle = rootView.findViewById(id);
      if (rbTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new ActivitySetupPadControlBinding((LinearLayoutCompat) rootView, flContent, rbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
