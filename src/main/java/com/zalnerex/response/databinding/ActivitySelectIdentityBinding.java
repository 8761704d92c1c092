/*
 * Binds activity_select_identity. inflate builds the tree, and bind looks up a RecyclerView and a
 * RegularTitleBar by ID and returns them with the LinearLayout root, or throws if either is
 * absent.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivitySelectIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final RegularTitleBar titleBar;

  private ActivitySelectIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSelect, @NonNull RegularTitleBar titleBar) {
    this.rootView = rootView;
    this.rvSelect = rvSelect;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done afterwards by addView, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_select_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectIdentityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If rv_select is missing, the method breaks out at once, so title_bar is never searched and
    // the error names rv_select even when both are absent.
    missingId: {
      id = R.id.rv_select;
      RecyclerView rvSelect = rootView.findViewById(id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new ActivitySelectIdentityBinding((LinearLayout) rootView, rvSelect, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
