/*
 * Binds item_app_control_usage, a ConstraintLayout root with ten children: three ImageViews, a
 * ProgressBar, four TextViews, a Group and a Barrier. inflate turns the layout into views and
 * passes the root to bind. bind searches for each child by ID in declaration order and builds the
 * binding of final fields only once all ten are found. The first absent ID ends the search and
 * goes into the text of a NullPointerException. AppMethodBeat.i and AppMethodBeat.o calls with
 * matching numbers bracket each method, and the exit call precedes every return and throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemAppControlUsageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group and Barrier are ConstraintLayout helper views; bind requires them by ID exactly like the
   * visible children.
   */
  @NonNull
  public final Group groupUsedTime;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBanUsage;

  @NonNull
  public final ImageView ivGoDetail;

  @NonNull
  public final ProgressBar pbUsedTime;

  @NonNull
  public final Barrier right;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvUnsetTip;

  @NonNull
  public final TextView tvUsedTime;

  private ItemAppControlUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupUsedTime, @NonNull ImageView ivAppIcon, @NonNull ImageView ivBanUsage,
      @NonNull ImageView ivGoDetail, @NonNull ProgressBar pbUsedTime, @NonNull Barrier right,
      @NonNull TextView tvAppName, @NonNull TextView tvRemainingTime, @NonNull TextView tvUnsetTip,
      @NonNull TextView tvUsedTime) {
    this.rootView = rootView;
    this.groupUsedTime = groupUsedTime;
    this.ivAppIcon = ivAppIcon;
    this.ivBanUsage = ivBanUsage;
    this.ivGoDetail = ivGoDetail;
    this.pbUsedTime = pbUsedTime;
    this.right = right;
    this.tvAppName = tvAppName;
    this.tvRemainingTime = tvRemainingTime;
    this.tvUnsetTip = tvUnsetTip;
    this.tvUsedTime = tvUsedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(12998);
    ConstraintLayout varView = this.rootView;
    AppMethodBeat.o(12998);
    return varView;
  }

  @NonNull
  public static ItemAppControlUsageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12980);
    // With a null parent and no attach, the root comes back detached and without layout params
    // derived from a parent.
    ItemAppControlUsageBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(12980);
    return varView;
  }

  @NonNull
  public static ItemAppControlUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12986);
    // The inflater is always told not to attach, leaving that to addView below; a true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_app_control_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppControlUsageBinding varView = bind(root);
    AppMethodBeat.o(12986);
    return varView;
  }

  @NonNull
  public static ItemAppControlUsageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12996);
    // On a missing view, id holds its ID for the error below.
    int id;
    // The labeled block lets each of the ten checks jump to the one shared error path below
    // instead of repeating it.
    missingId: {
      id = R.id.group_used_time;
      Group groupUsedTime = rootView.findViewById(id);
      if (groupUsedTime == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_ban_usage;
      ImageView ivBanUsage = rootView.findViewById(id);
      if (ivBanUsage == null) {
        break missingId;
      }

      id = R.id.iv_go_detail;
      ImageView ivGoDetail = rootView.findViewById(id);
      if (ivGoDetail == null) {
        break missingId;
      }

      id = R.id.pb_used_time;
      ProgressBar pbUsedTime = rootView.findViewById(id);
      if (pbUsedTime == null) {
        break missingId;
      }

      id = R.id.right;
      Barrier right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = rootView.findViewById(id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_unset_tip;
      TextView tvUnsetTip = rootView.findViewById(id);
      if (tvUnsetTip == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView tvUsedTime = rootView.findViewById(id);
      if (tvUsedTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all ten lookups, so a wrong root type shows
      // up as ClassCastException at this point.
      ItemAppControlUsageBinding varView = new ItemAppControlUsageBinding((ConstraintLayout) rootView,
          groupUsedTime, ivAppIcon, ivBanUsage, ivGoDetail, pbUsedTime, right, tvAppName,
          tvRemainingTime, tvUnsetTip, tvUsedTime);
      AppMethodBeat.o(12996);
      return varView;
    }
    // Example: if group_used_time, iv_app_icon and iv_ban_usage are found but iv_go_detail is
    // missing, id is R.id.iv_go_detail and the remaining six lookups are skipped. getResourceName
    // then turns the ID into a name of the form package:id/iv_go_detail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException varNpe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12996);
    throw varNpe;
  }
}
