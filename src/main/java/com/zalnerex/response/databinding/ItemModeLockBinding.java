/*
 * Binds a layout whose only view is its root TextView, so binding is just a cast. The tvMode field
 * and getRoot() return the same object.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class ItemModeLockBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMode;

  /**
   * Private, so instances come only from bind.
   */
  private ItemModeLockBinding(@NonNull TextView rootView, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeLockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the TextView itself, not the parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mode_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeLockBinding bind(@NonNull View rootView) {
    // The only failure check here is for a null argument, which reports "rootView" rather than a
    // missing id, since no child lookups exist.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvMode is the root itself, so a root that is not a TextView throws ClassCastException.
    TextView tvMode = (TextView) rootView;

    return new ItemModeLockBinding((TextView) rootView, tvMode);
  }
}
