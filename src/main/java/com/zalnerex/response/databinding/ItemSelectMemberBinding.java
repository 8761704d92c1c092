/*
 * Wraps the item_select_member layout, whose binding exposes no child views, only its
 * ConstraintLayout root through getRoot. inflate creates the tree, and bind just checks and casts
 * the root.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class ItemSelectMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemSelectMemberBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMemberBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so the only guards are this null check, made despite
    // @NonNull, and the ConstraintLayout cast below, which throws ClassCastException for any other
    // root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSelectMemberBinding((ConstraintLayout) rootView);
  }
}
