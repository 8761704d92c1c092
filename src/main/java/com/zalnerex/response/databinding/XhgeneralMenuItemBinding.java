/*
 * Binds the xhgeneral_menu_item layout, a RelativeLayout holding a selection text view and a split
 * view, to typed fields. inflate passes the new tree to bind, which looks up both children and
 * throws a NullPointerException naming the first absent ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class XhgeneralMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView popupWindowItemSelectionTv;

  /**
   * Typed as a plain View, so any view class under v_split satisfies the lookup.
   */
  @NonNull
  public final View vSplit;

  private XhgeneralMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView popupWindowItemSelectionTv, @NonNull View vSplit) {
    this.rootView = rootView;
    this.popupWindowItemSelectionTv = popupWindowItemSelectionTv;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhgeneralMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhgeneralMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xhgeneral_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhgeneralMenuItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.popup_window_item_selection_tv;
      TextView popupWindowItemSelectionTv = rootView.findViewById(id);
      if (popupWindowItemSelectionTv == null) {
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = rootView.findViewById(id);
      if (vSplit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new XhgeneralMenuItemBinding((RelativeLayout) rootView, popupWindowItemSelectionTv,
          vSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
