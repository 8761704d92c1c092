/*
 * Binds the xh_extendmenu_layout layout: two text views and a plain View, resolved by ID under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which creates the holder
 * only when all three children are found.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class XhExtendmenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Kept as a plain View, so a view of any class under v_bottom passes the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View vBottom;

  private XhExtendmenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull View vBottom) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhExtendmenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhExtendmenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xh_extendmenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhExtendmenuLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      // tv_name is taken from the com.xh.letterpar R class, not this package's R. The view's ID in
      // the layout must therefore equal that constant's value.
      id = com.xh.letterpar.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, and it runs only once all three children have
      // been found.
      return new XhExtendmenuLayoutBinding((ConstraintLayout) rootView, tvName, tvStatus, vBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
