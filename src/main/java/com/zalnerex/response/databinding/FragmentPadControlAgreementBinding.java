/*
 * Binds the fragment_pad_control_agreement layout, a ConstraintLayout root, to twelve typed
 * descendant fields: one ConstraintLayout, two ImageViews and nine TextViews. Both inflate
 * overloads end in bind, the only place that looks up views and calls the private constructor.
 * bind resolves the ids one by one in field order, and the first null result stops it with a
 * NullPointerException carrying that view's resource name. AppMethodBeat.i and o bracket each
 * static method, with o called before every return and before the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentPadControlAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id ct_l_agreement_info, whose spelling differs from the field name, so search
   * by the id rather than the field when changing the layout.
   */
  @NonNull
  public final ConstraintLayout ctlAgreementInfo;

  /**
   * Found by iv_pad_agreement_status; the view there must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivPadAgreementStatus;

  @NonNull
  public final ImageView ivPadThumbnail;

  @NonNull
  public final TextView tvAgreementName;

  @NonNull
  public final TextView tvAgreementRenew;

  @NonNull
  public final TextView tvAgreementRevokeOrModify;

  @NonNull
  public final TextView tvAgreementStatus;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPadDuration;

  @NonNull
  public final TextView tvPadPeriod;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private; every argument reaching it has been checked for null in bind, which is why all fields
   * can be marked NonNull.
   */
  private FragmentPadControlAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlAgreementInfo, @NonNull ImageView ivPadAgreementStatus,
      @NonNull ImageView ivPadThumbnail, @NonNull TextView tvAgreementName,
      @NonNull TextView tvAgreementRenew, @NonNull TextView tvAgreementRevokeOrModify,
      @NonNull TextView tvAgreementStatus, @NonNull TextView tvAgreementTip,
      @NonNull TextView tvEndTime, @NonNull TextView tvPadDuration, @NonNull TextView tvPadPeriod,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ctlAgreementInfo = ctlAgreementInfo;
    this.ivPadAgreementStatus = ivPadAgreementStatus;
    this.ivPadThumbnail = ivPadThumbnail;
    this.tvAgreementName = tvAgreementName;
    this.tvAgreementRenew = tvAgreementRenew;
    this.tvAgreementRevokeOrModify = tvAgreementRevokeOrModify;
    this.tvAgreementStatus = tvAgreementStatus;
    this.tvAgreementTip = tvAgreementTip;
    this.tvEndTime = tvEndTime;
    this.tvPadDuration = tvPadDuration;
    this.tvPadPeriod = tvPadPeriod;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object on every call; it is attached to a parent only if inflate was asked to attach
    // it.
    return rootView;
  }

  @NonNull
  public static FragmentPadControlAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13935);
    FragmentPadControlAgreementBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13935);
    return binding;
  }

  @NonNull
  public static FragmentPadControlAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13937);
    // The inflater never attaches the root; the parent only provides layout params, and the
    // addView below does the attaching, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_pad_control_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view leaves the root already attached
    // when the exception is thrown.
    FragmentPadControlAgreementBinding binding = bind(root);
    AppMethodBeat.o(13937);
    return binding;
  }

  @NonNull
  public static FragmentPadControlAgreementBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13954);
    // Each lookup records its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.ct_l_agreement_info;
      ConstraintLayout ctlAgreementInfo = rootView.findViewById(R.id.ct_l_agreement_info);
      if (ctlAgreementInfo == null) {
        break missingId;
      }

      id = R.id.iv_pad_agreement_status;
      ImageView ivPadAgreementStatus = rootView.findViewById(R.id.iv_pad_agreement_status);
      if (ivPadAgreementStatus == null) {
        break missingId;
      }

      id = R.id.iv_pad_thumbnail;
      ImageView ivPadThumbnail = rootView.findViewById(R.id.iv_pad_thumbnail);
      if (ivPadThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_agreement_name;
      TextView tvAgreementName = rootView.findViewById(R.id.tv_agreement_name);
      if (tvAgreementName == null) {
        break missingId;
      }

      id = R.id.tv_agreement_renew;
      TextView tvAgreementRenew = rootView.findViewById(R.id.tv_agreement_renew);
      if (tvAgreementRenew == null) {
        break missingId;
      }

      id = R.id.tv_agreement_revoke_or_modify;
      TextView tvAgreementRevokeOrModify = rootView.findViewById(R.id.tv_agreement_revoke_or_modify);
      if (tvAgreementRevokeOrModify == null) {
        break missingId;
      }

      id = R.id.tv_agreement_status;
      TextView tvAgreementStatus = rootView.findViewById(R.id.tv_agreement_status);
      if (tvAgreementStatus == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tip;
      TextView tvAgreementTip = rootView.findViewById(R.id.tv_agreement_tip);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_pad_duration;
      TextView tvPadDuration = rootView.findViewById(R.id.tv_pad_duration);
      if (tvPadDuration == null) {
        break missingId;
      }

      id = R.id.tv_pad_period;
      TextView tvPadPeriod = rootView.findViewById(R.id.tv_pad_period);
      if (tvPadPeriod == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so with a wrong root type and a missing
      // child, the missing-child error wins.
      FragmentPadControlAgreementBinding binding = new FragmentPadControlAgreementBinding((ConstraintLayout) rootView,
          ctlAgreementInfo, ivPadAgreementStatus, ivPadThumbnail, tvAgreementName, tvAgreementRenew,
          tvAgreementRevokeOrModify, tvAgreementStatus, tvAgreementTip, tvEndTime, tvPadDuration,
          tvPadPeriod, tvStartTime);
      AppMethodBeat.o(13954);
      return binding;
    }
    // Resolves the last recorded id to its package:type/entry name; for example, a layout lacking
    // tv_end_time and tv_start_time reports tv_end_time, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace pair opened on entry before the exception leaves the method.
    AppMethodBeat.o(13954);
    throw npe;
  }
}
