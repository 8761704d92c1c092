/*
 * Gives typed access to the view_setting_user_time layout, whose children are two icons, an
 * editable number field and three text labels. inflate creates the tree and forwards its root to
 * bind. bind resolves the six children by ID one after another, and only then builds the holder
 * through the private constructor. The holder keeps no other state, so it can be recreated for any
 * tree inflated from this layout.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class ViewSettingUserTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivDeleteIcon;

  /**
   * The view under tv_num must be an EditText or a subclass, since bind assigns it to this type; a
   * plain TextView there fails with ClassCastException.
   */
  @NonNull
  public final EditText tvNum;

  @NonNull
  public final TextView tvOverTip;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvUnit;

  private ViewSettingUserTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddIcon, @NonNull ImageView ivDeleteIcon, @NonNull EditText tvNum,
      @NonNull TextView tvOverTip, @NonNull TextView tvRange, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivAddIcon = ivAddIcon;
    this.ivDeleteIcon = ivDeleteIcon;
    this.tvNum = tvNum;
    this.tvOverTip = tvOverTip;
    this.tvRange = tvRange;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingUserTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like inflating with no parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingUserTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_setting_user_time, parent, false);
    // The inflater was told not to attach, so it returns the layout's own root rather than the
    // parent, which is the view bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingUserTimeBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_add_icon;
      ImageView ivAddIcon = rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete_icon;
      ImageView ivDeleteIcon = rootView.findViewById(id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      EditText tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_over_tip;
      TextView tvOverTip = rootView.findViewById(id);
      if (tvOverTip == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = rootView.findViewById(id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ViewSettingUserTimeBinding((ConstraintLayout) rootView, ivAddIcon, ivDeleteIcon,
          tvNum, tvOverTip, tvRange, tvUnit);
    }
    // This line is reached only by a break, so id names the first child lookup that returned null.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
