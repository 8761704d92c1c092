/*
 * Binds the view_main_control_setting layout to typed references. inflate builds the view tree
 * from the layout and hands its root to bind, which looks up seven child views by ID and wraps
 * them, with the root, in an immutable holder. bind can also be called on a tree that was inflated
 * elsewhere. Every public field is final and set once in the private constructor, so a holder is
 * either complete or never created. A missing ID ends in an exception that names the resource.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class ViewMainControlSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlAppControl;

  @NonNull
  public final RelativeLayout rlNightForbid;

  @NonNull
  public final TextView tvAppControl;

  @NonNull
  public final TextView tvControlStatus;

  @NonNull
  public final TextView tvNightTime;

  @NonNull
  public final TextView tvNightTitle;

  @NonNull
  public final TextView tvSettingTitle;

  private ViewMainControlSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlAppControl, @NonNull RelativeLayout rlNightForbid,
      @NonNull TextView tvAppControl, @NonNull TextView tvControlStatus,
      @NonNull TextView tvNightTime, @NonNull TextView tvNightTitle,
      @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.rlAppControl = rlAppControl;
    this.rlNightForbid = rlNightForbid;
    this.tvAppControl = tvAppControl;
    this.tvControlStatus = tvControlStatus;
    this.tvNightTime = tvNightTime;
    this.tvNightTitle = tvNightTitle;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainControlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainControlSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the explicit addView below, so a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_main_control_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainControlSettingBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // Lookups run in a fixed order and stop at the first null. If both rl_night_forbid and
    // tv_night_time are absent, id still holds R.id.rl_night_forbid, and only that name is
    // reported.
    missingId: {
      id = R.id.rl_app_control;
      // findViewById is generic, so the result is cast to RelativeLayout on assignment; a view of
      // another class under this ID throws ClassCastException instead of the missing-view error.
      RelativeLayout rlAppControl = rootView.findViewById(id);
      if (rlAppControl == null) {
        break missingId;
      }

      id = R.id.rl_night_forbid;
      RelativeLayout rlNightForbid = rootView.findViewById(id);
      if (rlNightForbid == null) {
        break missingId;
      }

      id = R.id.tv_app_control;
      TextView tvAppControl = rootView.findViewById(id);
      if (tvAppControl == null) {
        break missingId;
      }

      id = R.id.tv_control_status;
      TextView tvControlStatus = rootView.findViewById(id);
      if (tvControlStatus == null) {
        break missingId;
      }

      id = R.id.tv_night_time;
      TextView tvNightTime = rootView.findViewById(id);
      if (tvNightTime == null) {
        break missingId;
      }

      id = R.id.tv_night_title;
      TextView tvNightTitle = rootView.findViewById(id);
      if (tvNightTitle == null) {
        break missingId;
      }

      id = R.id.tv_setting_title;
      TextView tvSettingTitle = rootView.findViewById(id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and it runs only after all seven
      // lookups have succeeded.
      return new ViewMainControlSettingBinding((ConstraintLayout) rootView, rlAppControl,
          rlNightForbid, tvAppControl, tvControlStatus, tvNightTime, tvNightTitle, tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
