/*
 * Binds the pop_protect_eye_setting_time layout to typed fields. inflate builds the tree and
 * passes its root to bind, which resolves twenty required views by id and hands them, with the
 * root, to the private constructor. The lookups run one after another in a fixed order. The first
 * id that resolves to null ends the scan with a NullPointerException naming that id, so a caller
 * gets either a fully populated binding or none. Every public method opens AppMethodBeat and
 * closes it with the same number on each exit path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.util.selecttime.view.WheelView;
import com.zalnerex.response.widget.RegularTitleBar;

public final class PopProtectEyeSettingTimeBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout. getRoot exposes it with that type
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llProtectEye;

  @NonNull
  public final LinearLayout llSlience;

  /**
   * The field is typed as RegularTitleBar, so the view found under titleBar must be that class or
   * a subclass. Otherwise the assignment in bind throws ClassCastException instead of the
   * missing-view NullPointerException.
   */
  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvDayUnit;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvEyeRestMinute;

  @NonNull
  public final TextView tvEyeUseMinute;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvProtectEye;

  @NonNull
  public final TextView tvSecondUnit;

  @NonNull
  public final TextView tvSlience;

  /**
   * Each of the five WheelView fields comes from its own lookup. If two of them shared an id in
   * the layout, both fields would hold the same view, because findViewById returns the first match
   * it reaches.
   */
  @NonNull
  public final WheelView wheelDayView;

  @NonNull
  public final WheelView wheelHourView;

  @NonNull
  public final WheelView wheelRestMinView;

  @NonNull
  public final WheelView wheelSecondView;

  @NonNull
  public final WheelView wheelUseMinView;

  /**
   * Arguments are stored without checks; the constructor relies on bind having already rejected
   * every null.
   */
  private PopProtectEyeSettingTimeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHeader, @NonNull View line, @NonNull LinearLayout llProtectEye,
      @NonNull LinearLayout llSlience, @NonNull RegularTitleBar titleBar,
      @NonNull TextView tvDayUnit, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvEyeRestMinute,
      @NonNull TextView tvEyeUseMinute, @NonNull TextView tvHint, @NonNull TextView tvHourUnit,
      @NonNull TextView tvProtectEye, @NonNull TextView tvSecondUnit, @NonNull TextView tvSlience,
      @NonNull WheelView wheelDayView, @NonNull WheelView wheelHourView,
      @NonNull WheelView wheelRestMinView, @NonNull WheelView wheelSecondView,
      @NonNull WheelView wheelUseMinView) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.line = line;
    this.llProtectEye = llProtectEye;
    this.llSlience = llSlience;
    this.titleBar = titleBar;
    this.tvDayUnit = tvDayUnit;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvEyeRestMinute = tvEyeRestMinute;
    this.tvEyeUseMinute = tvEyeUseMinute;
    this.tvHint = tvHint;
    this.tvHourUnit = tvHourUnit;
    this.tvProtectEye = tvProtectEye;
    this.tvSecondUnit = tvSecondUnit;
    this.tvSlience = tvSlience;
    this.wheelDayView = wheelDayView;
    this.wheelHourView = wheelHourView;
    this.wheelRestMinView = wheelRestMinView;
    this.wheelSecondView = wheelSecondView;
    this.wheelUseMinView = wheelUseMinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13522);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13522);
    return root;
  }

  @NonNull
  public static PopProtectEyeSettingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root gets no parent LayoutParams and the
    // caller must place it in a container.
    AppMethodBeat.i(13486);
    PopProtectEyeSettingTimeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13486);
    return binding;
  }

  @NonNull
  public static PopProtectEyeSettingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13491);
    // The view is always inflated unattached and added afterwards, so parent only supplies
    // LayoutParams. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_protect_eye_setting_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root has already been added
    // to parent.
    PopProtectEyeSettingTimeBinding binding = bind(root);
    AppMethodBeat.o(13491);
    return binding;
  }

  @NonNull
  public static PopProtectEyeSettingTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13519);
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so at any break it names the view that was just not
    // found. The success path, including the constructor call, is then skipped entirely.
    missingId: {
      id = R.id.fl_header;
      FrameLayout flHeader = rootView.findViewById(R.id.fl_header);
      if (flHeader == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so line resolves within this
      // tree even if other layouts reuse the same id.
      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_protect_eye;
      LinearLayout llProtectEye = rootView.findViewById(R.id.ll_protect_eye);
      if (llProtectEye == null) {
        break missingId;
      }

      id = R.id.ll_slience;
      LinearLayout llSlience = rootView.findViewById(R.id.ll_slience);
      if (llSlience == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RegularTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_day_unit;
      TextView tvDayUnit = rootView.findViewById(R.id.tv_day_unit);
      if (tvDayUnit == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(R.id.tv_dialog_cancel);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = rootView.findViewById(R.id.tv_dialog_confirm);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_eye_rest_minute;
      TextView tvEyeRestMinute = rootView.findViewById(R.id.tv_eye_rest_minute);
      if (tvEyeRestMinute == null) {
        break missingId;
      }

      id = R.id.tv_eye_use_minute;
      TextView tvEyeUseMinute = rootView.findViewById(R.id.tv_eye_use_minute);
      if (tvEyeUseMinute == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = rootView.findViewById(R.id.tv_hour_unit);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_protect_eye;
      TextView tvProtectEye = rootView.findViewById(R.id.tv_protect_eye);
      if (tvProtectEye == null) {
        break missingId;
      }

      id = R.id.tv_second_unit;
      TextView tvSecondUnit = rootView.findViewById(R.id.tv_second_unit);
      if (tvSecondUnit == null) {
        break missingId;
      }

      id = R.id.tv_slience;
      TextView tvSlience = rootView.findViewById(R.id.tv_slience);
      if (tvSlience == null) {
        break missingId;
      }

      id = R.id.wheel_day_view;
      WheelView wheelDayView = rootView.findViewById(R.id.wheel_day_view);
      if (wheelDayView == null) {
        break missingId;
      }

      id = R.id.wheel_hour_view;
      WheelView wheelHourView = rootView.findViewById(R.id.wheel_hour_view);
      if (wheelHourView == null) {
        break missingId;
      }

      id = R.id.wheel_rest_min_view;
      WheelView wheelRestMinView = rootView.findViewById(R.id.wheel_rest_min_view);
      if (wheelRestMinView == null) {
        break missingId;
      }

      id = R.id.wheel_second_view;
      WheelView wheelSecondView = rootView.findViewById(R.id.wheel_second_view);
      if (wheelSecondView == null) {
        break missingId;
      }

      id = R.id.wheel_use_min_view;
      WheelView wheelUseMinView = rootView.findViewById(R.id.wheel_use_min_view);
      if (wheelUseMinView == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all twenty lookups have passed.
      PopProtectEyeSettingTimeBinding binding = new PopProtectEyeSettingTimeBinding((LinearLayout) rootView,
          flHeader, line, llProtectEye, llSlience, titleBar, tvDayUnit, tvDialogCancel,
          tvDialogConfirm, tvEyeRestMinute, tvEyeUseMinute, tvHint, tvHourUnit, tvProtectEye,
          tvSecondUnit, tvSlience, wheelDayView, wheelHourView, wheelRestMinView, wheelSecondView,
          wheelUseMinView);
      AppMethodBeat.o(13519);
      return binding;
    }
    // Example: if only tv_hint is absent, the ten lookups from fl_header through tv_eye_use_minute
    // pass, id holds R.id.tv_hint, and the message ends in ":id/tv_hint". getResourceName returns
    // the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13519);
    throw exception;
  }
}
