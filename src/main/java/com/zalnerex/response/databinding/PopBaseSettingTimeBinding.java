/*
 * Binds the pop_base_setting_time layout under a LinearLayout root. The root holds a header
 * FrameLayout, a plain divider view and a RegularTitleBar. It also holds three WheelView pickers,
 * their three unit labels, and cancel and confirm text views. inflate builds the tree and hands it
 * to bind, which checks eleven ids in a fixed nested order. The binding is constructed only when
 * every id resolves. The first missing one is reported in a NullPointerException. The binding
 * stores only these final view references and keeps no other state.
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

public final class PopBaseSettingTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  /**
   * Typed as plain View, so the view under R.id.line is stored without a cast and may be of any
   * view class.
   */
  @NonNull
  public final View line;

  /**
   * A project-specific RegularTitleBar; bind casts to it, so a different class under
   * R.id.title_bar throws ClassCastException.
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
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvSecondUnit;

  /**
   * The three WheelView fields are cast in bind just like the title bar. Each must be that exact
   * type or a subclass in the layout.
   */
  @NonNull
  public final WheelView wheelDayView;

  @NonNull
  public final WheelView wheelHourView;

  @NonNull
  public final WheelView wheelSecondView;

  /**
   * Five TextView parameters and three WheelView parameters sit side by side, so the compiler
   * cannot catch two of them swapped. Callers must pass them in exactly this order.
   */
  private PopBaseSettingTimeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull View line, @NonNull RegularTitleBar titleBar, @NonNull TextView tvDayUnit,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvHourUnit, @NonNull TextView tvSecondUnit,
      @NonNull WheelView wheelDayView, @NonNull WheelView wheelHourView,
      @NonNull WheelView wheelSecondView) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.line = line;
    this.titleBar = titleBar;
    this.tvDayUnit = tvDayUnit;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvHourUnit = tvHourUnit;
    this.tvSecondUnit = tvSecondUnit;
    this.wheelDayView = wheelDayView;
    this.wheelHourView = wheelHourView;
    this.wheelSecondView = wheelSecondView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13900);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13900);
    return root;
  }

  @NonNull
  public static PopBaseSettingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13878);
    PopBaseSettingTimeBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(13878);
    return binding;
  }

  @NonNull
  public static PopBaseSettingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13880);
    // The parent, if any, only supplies layout params at inflation. Adding the view to it depends
    // on attachToParent below.
    View view = inflater.inflate(R.layout.pop_base_setting_time, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PopBaseSettingTimeBinding binding = bind(view);
    AppMethodBeat.o(13880);
    return binding;
  }

  @NonNull
  public static PopBaseSettingTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13897);
    // Lookups run fl_header, line, title_bar, the day unit, dialog cancel and confirm, the hour
    // and second units, then the day, hour and second wheels. id is advanced before each step so
    // it always names the view currently being checked.
    int id = R.id.fl_header;
    FrameLayout flHeader = (FrameLayout) rootView.findViewById(R.id.fl_header);
    if(flHeader != null) {
      id = R.id.line;
      // No cast is needed here because the field is a plain View.
      View line = rootView.findViewById(R.id.line);
      if(line != null) {
        id = R.id.title_bar;
        RegularTitleBar titleBar = (RegularTitleBar) rootView.findViewById(R.id.title_bar);
        if(titleBar != null) {
          id = R.id.tv_day_unit;
          TextView tvDayUnit = (TextView) rootView.findViewById(R.id.tv_day_unit);
          if(tvDayUnit != null) {
            id = R.id.tv_dialog_cancel;
            TextView tvDialogCancel = (TextView) rootView.findViewById(R.id.tv_dialog_cancel);
            if(tvDialogCancel != null) {
              id = R.id.tv_dialog_confirm;
              TextView tvDialogConfirm = (TextView) rootView.findViewById(R.id.tv_dialog_confirm);
              if(tvDialogConfirm != null) {
                id = R.id.tv_hour_unit;
                TextView tvHourUnit = (TextView) rootView.findViewById(R.id.tv_hour_unit);
                if(tvHourUnit != null) {
                  id = R.id.tv_second_unit;
                  TextView tvSecondUnit = (TextView) rootView.findViewById(R.id.tv_second_unit);
                  // For example, if every view up to tv_hour_unit exists but tv_second_unit is
                  // missing, id already holds R.id.tv_second_unit. The three wheel lookups are
                  // skipped and control falls to the throw.
                  if(tvSecondUnit != null) {
                    id = R.id.wheel_day_view;
                    WheelView wheelDayView = (WheelView) rootView.findViewById(R.id.wheel_day_view);
                    if(wheelDayView != null) {
                      id = R.id.wheel_hour_view;
                      WheelView wheelHourView = (WheelView) rootView.findViewById(R.id.wheel_hour_view);
                      if(wheelHourView != null) {
                        id = R.id.wheel_second_view;
                        WheelView wheelSecondView = (WheelView) rootView.findViewById(R.id.wheel_second_view);
                        if(wheelSecondView != null) {
                          // Arguments match the constructor's order, which is also the lookup
                          // order. The root cast requires a LinearLayout.
                          PopBaseSettingTimeBinding binding = new PopBaseSettingTimeBinding((LinearLayout) rootView, flHeader, line, titleBar, tvDayUnit, tvDialogCancel, tvDialogConfirm, tvHourUnit, tvSecondUnit, wheelDayView, wheelHourView, wheelSecondView);
                          AppMethodBeat.o(13897);
                          return binding;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reached only when one of the eleven lookups returned null. The resource name of the recorded
    // id is reported in the exception.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId1);
    AppMethodBeat.o(13897);
    throw e;
  }
}
