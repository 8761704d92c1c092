/*
 * Bundles the views of the fragment_activation layout into one object, so callers reach them
 * through typed final fields instead of repeated lookups. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an inflated root to bind; both inflate methods end in
 * bind. bind looks up eleven child views by id in a fixed order and builds the binding only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first missing id.
 * getRoot and the static methods wrap their bodies in AppMethodBeat.i and AppMethodBeat.o with one
 * shared number, and every return or throw path calls o first.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.business.good_habit.widget.FocusRippleView;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class FragmentActivationBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout only after all eleven
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChildrenIcon;

  @NonNull
  public final TextView ivHeaderAvatar;

  @NonNull
  public final ImageView ivMoreUser;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final LinearLayout llActivation;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final FocusRippleView ripple;

  @NonNull
  public final TopRadiusLinearLayout tlActivation;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvTip1;

  /**
   * Private, so instances come only from bind, which passes a view here only after checking that
   * none is null.
   */
  private FragmentActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChildrenIcon, @NonNull TextView ivHeaderAvatar,
      @NonNull ImageView ivMoreUser, @NonNull ImageView ivOnlineStatus,
      @NonNull LinearLayout llActivation, @NonNull LinearLayout llEmpty,
      @NonNull ConstraintLayout llTitle, @NonNull FocusRippleView ripple,
      @NonNull TopRadiusLinearLayout tlActivation, @NonNull TextView tvAdmin,
      @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.ivChildrenIcon = ivChildrenIcon;
    this.ivHeaderAvatar = ivHeaderAvatar;
    this.ivMoreUser = ivMoreUser;
    this.ivOnlineStatus = ivOnlineStatus;
    this.llActivation = llActivation;
    this.llEmpty = llEmpty;
    this.llTitle = llTitle;
    this.ripple = ripple;
    this.tlActivation = tlActivation;
    this.tvAdmin = tvAdmin;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13153);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(13153);
    return root;
  }

  @NonNull
  public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is inflated without a
    // container's layout params and stays detached until the caller adds it.
    AppMethodBeat.i(13124);
    FragmentActivationBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(13124);
    return bind;
  }

  @NonNull
  public static FragmentActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13127);
    // Inflates with attachToParent false so that inflate returns the layout root rather than the
    // parent; bind must search from that root. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_activation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentActivationBinding bind = bind(root);
    AppMethodBeat.o(13127);
    return bind;
  }

  @NonNull
  public static FragmentActivationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13149);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both ll_empty and
      // tv_admin are absent, the exception names only ll_empty.
      id = R.id.iv_children_icon;
      ImageView ivChildrenIcon = rootView.findViewById(id);
      if (ivChildrenIcon == null) {
        break missingId;
      }

      id = R.id.iv_header_avatar;
      TextView ivHeaderAvatar = rootView.findViewById(id);
      if (ivHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.iv_more_user;
      ImageView ivMoreUser = rootView.findViewById(id);
      if (ivMoreUser == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = rootView.findViewById(id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ll_activation;
      LinearLayout llActivation = rootView.findViewById(id);
      if (llActivation == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ripple;
      FocusRippleView ripple = rootView.findViewById(id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.tl_activation;
      TopRadiusLinearLayout tlActivation = rootView.findViewById(id);
      if (tlActivation == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = rootView.findViewById(id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views; this cast is the only check
      // of the root's type.
      FragmentActivationBinding bind = new FragmentActivationBinding((ConstraintLayout) rootView,
          ivChildrenIcon, ivHeaderAvatar, ivMoreUser, ivOnlineStatus, llActivation, llEmpty,
          llTitle, ripple, tlActivation, tvAdmin, tvTip1);
      AppMethodBeat.o(13149);
      return bind;
    }
    // id still holds the failed lookup's id, because each step assigns it just before
    // findViewById; getResourceName turns it into a readable "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before the throw, so the trace entry opened by i is also closed on the failure
    // path.
    AppMethodBeat.o(13149);
    throw e;
  }
}
