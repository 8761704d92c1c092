/*
 * Holds direct references to the views of the fragment_setup_pad_control layout so callers do not
 * have to look them up again. The inflate overloads build the view tree from that layout and hand
 * its root to bind. bind finds seventeen child views by ID and passes them, with the root, to the
 * private constructor, so a binding exists only when every required view was found. The root is
 * exposed twice, through getRoot and through the public rootView field. Each public method
 * brackets its body with paired method-trace calls that carry the same number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.circle_clock.CircleClockView;
import com.zalnerex.response.R;

public final class FragmentSetupPadControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final CircleClockView ccv;

  @NonNull
  public final View dividerLine1;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final FrameLayout flSchoolControl;

  @NonNull
  public final ImageView ivPadThumbnail;

  /**
   * Same object as rootView_: the layout's root view itself, not a child found by ID.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvControlPadBegin;

  @NonNull
  public final TextView tvControlPadEnd;

  @NonNull
  public final TextView tvEffectDays;

  @NonNull
  public final TextView tvMaxTimeHint;

  @NonNull
  public final TextView tvPadAgreementDurationName;

  @NonNull
  public final TextView tvPadName;

  @NonNull
  public final TextView tvPadPeriodName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSignedPadAvailableTime;

  @NonNull
  public final TextView tvTimeArea;

  @NonNull
  public final TextView tvTimeAreaStr;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each field is non-null.
   */
  private FragmentSetupPadControlBinding(@NonNull LinearLayoutCompat rootView_, @NonNull CircleClockView ccv,
      @NonNull View dividerLine1, @NonNull View dividerLine2, @NonNull View dividerLine3,
      @NonNull FrameLayout flSchoolControl, @NonNull ImageView ivPadThumbnail,
      @NonNull LinearLayoutCompat rootView, @NonNull TextView tvControlPadBegin,
      @NonNull TextView tvControlPadEnd, @NonNull TextView tvEffectDays,
      @NonNull TextView tvMaxTimeHint, @NonNull TextView tvPadAgreementDurationName,
      @NonNull TextView tvPadName, @NonNull TextView tvPadPeriodName, @NonNull TextView tvSetting,
      @NonNull TextView tvSignedPadAvailableTime, @NonNull TextView tvTimeArea,
      @NonNull TextView tvTimeAreaStr) {
    this.rootView_ = rootView_;
    this.ccv = ccv;
    this.dividerLine1 = dividerLine1;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.flSchoolControl = flSchoolControl;
    this.ivPadThumbnail = ivPadThumbnail;
    this.rootView = rootView;
    this.tvControlPadBegin = tvControlPadBegin;
    this.tvControlPadEnd = tvControlPadEnd;
    this.tvEffectDays = tvEffectDays;
    this.tvMaxTimeHint = tvMaxTimeHint;
    this.tvPadAgreementDurationName = tvPadAgreementDurationName;
    this.tvPadName = tvPadName;
    this.tvPadPeriodName = tvPadPeriodName;
    this.tvSetting = tvSetting;
    this.tvSignedPadAvailableTime = tvSignedPadAvailableTime;
    this.tvTimeArea = tvTimeArea;
    this.tvTimeAreaStr = tvTimeAreaStr;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    AppMethodBeat.i(13982);
    LinearLayoutCompat root = this.rootView_;
    AppMethodBeat.o(13982);
    return root;
  }

  @NonNull
  public static FragmentSetupPadControlBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13947);
    // Passes no parent, so the returned root is detached and gets no layout params from a
    // container.
    FragmentSetupPadControlBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13947);
    return binding;
  }

  @NonNull
  public static FragmentSetupPadControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13951);
    // Always inflates with attach false, so the inflater returns the root itself and not the
    // parent; attaching is left to addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_setup_pad_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root was added, so if a child is missing the exception is thrown
    // while the root is already in parent.
    FragmentSetupPadControlBinding binding = bind(root);
    AppMethodBeat.o(13951);
    return binding;
  }

  @NonNull
  public static FragmentSetupPadControlBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13980);
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup below sets id before it searches; the first null result breaks out of the block,
    // which skips every later lookup and the constructor.
    missingId: {
      id = R.id.ccv;
      // findViewById searches the root and its descendants and returns null when no view has this
      // ID.
      CircleClockView ccv = rootView.findViewById(id);
      if (ccv == null) {
        break missingId;
      }

      id = R.id.divider_line1;
      View dividerLine1 = rootView.findViewById(id);
      if (dividerLine1 == null) {
        break missingId;
      }

      id = R.id.divider_line2;
      View dividerLine2 = rootView.findViewById(id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.divider_line3;
      View dividerLine3 = rootView.findViewById(id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.fl_school_control;
      FrameLayout flSchoolControl = rootView.findViewById(id);
      if (flSchoolControl == null) {
        break missingId;
      }

      id = R.id.iv_pad_thumbnail;
      ImageView ivPadThumbnail = rootView.findViewById(id);
      if (ivPadThumbnail == null) {
        break missingId;
      }

      // The root itself fills the rootView field. If the layout root is not a LinearLayoutCompat,
      // this cast throws ClassCastException instead of the missing-view error, and it is reached
      // only after the first six lookups pass.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tv_control_pad_begin;
      TextView tvControlPadBegin = rootView.findViewById(id);
      if (tvControlPadBegin == null) {
        break missingId;
      }

      id = R.id.tv_control_pad_end;
      TextView tvControlPadEnd = rootView.findViewById(id);
      if (tvControlPadEnd == null) {
        break missingId;
      }

      id = R.id.tv_effect_days;
      TextView tvEffectDays = rootView.findViewById(id);
      if (tvEffectDays == null) {
        break missingId;
      }

      id = R.id.tv_max_time_hint;
      TextView tvMaxTimeHint = rootView.findViewById(id);
      if (tvMaxTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_pad_agreement_duration_name;
      TextView tvPadAgreementDurationName = rootView.findViewById(id);
      if (tvPadAgreementDurationName == null) {
        break missingId;
      }

      id = R.id.tv_pad_name;
      TextView tvPadName = rootView.findViewById(id);
      if (tvPadName == null) {
        break missingId;
      }

      id = R.id.tv_pad_period_name;
      TextView tvPadPeriodName = rootView.findViewById(id);
      if (tvPadPeriodName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_signed_pad_available_time;
      TextView tvSignedPadAvailableTime = rootView.findViewById(id);
      if (tvSignedPadAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_time_area;
      TextView tvTimeArea = rootView.findViewById(id);
      if (tvTimeArea == null) {
        break missingId;
      }

      id = R.id.tv_time_area_str;
      TextView tvTimeAreaStr = rootView.findViewById(id);
      if (tvTimeAreaStr == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      FragmentSetupPadControlBinding binding = new FragmentSetupPadControlBinding((LinearLayoutCompat) rootView, ccv,
          dividerLine1, dividerLine2, dividerLine3, flSchoolControl, ivPadThumbnail,
          root, tvControlPadBegin, tvControlPadEnd, tvEffectDays, tvMaxTimeHint,
          tvPadAgreementDurationName, tvPadName, tvPadPeriodName, tvSetting,
          tvSignedPadAvailableTime, tvTimeArea, tvTimeAreaStr);
      AppMethodBeat.o(13980);
      return binding;
    }
    // Turns the failed ID into its resource name for the message; for example, if the tv_pad_name
    // lookup failed, id still equals R.id.tv_pad_name and the message names that ID in
    // package:id/tv_pad_name form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace section is closed before throwing, so entry and exit stay paired on the failure
    // path too.
    AppMethodBeat.o(13980);
    throw e;
  }
}
