/*
 * Binds the read-only app-setting screen's views to typed fields. It mirrors the edit screen's
 * binding but holds plain TextViews for the time values instead of editable rows. Either inflate
 * overload inflates the layout and delegates to bind. bind checks nine child views by id and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * with the first missing id's name.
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

public final class FragmentControlAppSettingLookBinding implements ViewBinding {
  /**
   * The inflated root, reachable only via getRoot and typed as ConstraintLayout to match the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView tvAppSettingDec;

  @NonNull
  public final TextView tvAppSettingTip;

  /**
   * The date and time fields are ordinary TextViews, so setting their text directly is how values
   * reach this screen.
   */
  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvWeekDayTime;

  @NonNull
  public final TextView tvWeekendTime;

  /**
   * Private constructor; bind is the only caller and passes only non-null views.
   */
  private FragmentControlAppSettingLookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llSetting,
      @NonNull TextView tvAppSettingDec, @NonNull TextView tvAppSettingTip,
      @NonNull TextView tvDateTime, @NonNull TextView tvDec, @NonNull TextView tvLook,
      @NonNull TextView tvWeekDayTime, @NonNull TextView tvWeekendTime) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.llSetting = llSetting;
    this.tvAppSettingDec = tvAppSettingDec;
    this.tvAppSettingTip = tvAppSettingTip;
    this.tvDateTime = tvDateTime;
    this.tvDec = tvDec;
    this.tvLook = tvLook;
    this.tvWeekDayTime = tvWeekDayTime;
    this.tvWeekendTime = tvWeekendTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlAppSettingLookBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13324);
    FragmentControlAppSettingLookBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13324);
    return binding;
  }

  @NonNull
  public static FragmentControlAppSettingLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13326);
    // The parent is used only to derive layout params here. Whether the view is attached depends
    // solely on attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_control_app_setting_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentControlAppSettingLookBinding _result = bind(root);
    AppMethodBeat.o(13326);
    return _result;
  }

  @NonNull
  public static FragmentControlAppSettingLookBinding bind(@NonNull View rootView) {
    // Both exits, the return and the throw, close this trace with o and the same number.
    AppMethodBeat.i(13343);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of the block skips construction and keeps in id the first view id that failed
    // to resolve.
    missingId:
    {
      id = R.id.iv_appIcon;
      // A null result means no view with this id exists anywhere under rootView.
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.tv_app_setting_dec;
      TextView tvAppSettingDec = rootView.findViewById(id);
      if (tvAppSettingDec == null) {
        break missingId;
      }

      id = R.id.tv_app_setting_tip;
      TextView tvAppSettingTip = rootView.findViewById(id);
      if (tvAppSettingTip == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_week_day_time;
      TextView tvWeekDayTime = rootView.findViewById(id);
      if (tvWeekDayTime == null) {
        break missingId;
      }

      id = R.id.tv_weekend_time;
      TextView tvWeekendTime = rootView.findViewById(id);
      if (tvWeekendTime == null) {
        break missingId;
      }

      // All nine views were found. The root must be a ConstraintLayout or this cast throws, and
      // the argument order has to follow the constructor.
      FragmentControlAppSettingLookBinding s0 = new FragmentControlAppSettingLookBinding((ConstraintLayout) rootView, ivAppIcon, llSetting, tvAppSettingDec, tvAppSettingTip, tvDateTime, tvDec, tvLook, tvWeekDayTime, tvWeekendTime);
      AppMethodBeat.o(13343);
      return s0;
    }
    // Lookup order decides what is reported. If tv_date_time and tv_week_day_time are both
    // missing, the message names only tv_date_time, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13343);
    // Callers get either a fully bound object or this exception, never null.
    throw e;
  }
}
