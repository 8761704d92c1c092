/*
 * Binds the pop_setting_enable_time layout to typed references: a TopRadiusLinearLayout root plus
 * twelve required children, including two RadioButtons and hour and minute WheelViews. Both
 * inflate overloads build the view tree and pass it to bind, the only place views are located, so
 * every instance has passed the same null checks. Each public method wraps its body in
 * AppMethodBeat.i and AppMethodBeat.o calls from the Matrix trace library, using one number per
 * method on every exit, including the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.util.selecttime.view.WheelView;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class PopSettingEnableTimeBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final ConstraintLayout flHeader;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderHint;

  @NonNull
  public final TextView tvShutdown;

  /**
   * bind assigns the tv_shutdown_time view to this RadioButton field, so that view must be a
   * RadioButton or a subclass. Any other type fails with ClassCastException at that assignment.
   */
  @NonNull
  public final RadioButton tvShutdownTime;

  @NonNull
  public final TextView tvStartup;

  @NonNull
  public final RadioButton tvStartupTime;

  @NonNull
  public final WheelView wheelHourView;

  @NonNull
  public final WheelView wheelMinuteView;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private PopSettingEnableTimeBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull ConstraintLayout flHeader, @NonNull View line, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvHeader, @NonNull TextView tvHeaderHint,
      @NonNull TextView tvShutdown, @NonNull RadioButton tvShutdownTime,
      @NonNull TextView tvStartup, @NonNull RadioButton tvStartupTime,
      @NonNull WheelView wheelHourView, @NonNull WheelView wheelMinuteView) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.line = line;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvHeader = tvHeader;
    this.tvHeaderHint = tvHeaderHint;
    this.tvShutdown = tvShutdown;
    this.tvShutdownTime = tvShutdownTime;
    this.tvStartup = tvStartup;
    this.tvStartupTime = tvStartupTime;
    this.wheelHourView = wheelHourView;
    this.wheelMinuteView = wheelMinuteView;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13662);
    TopRadiusLinearLayout r = rootView;
    AppMethodBeat.o(13662);
    return r;
  }

  @NonNull
  public static PopSettingEnableTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13636);
    PopSettingEnableTimeBinding r = PopSettingEnableTimeBinding.inflate(inflater, null, false);
    AppMethodBeat.o(13636);
    return r;
  }

  @NonNull
  public static PopSettingEnableTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13639);
    // parent is passed only so the inflater can build layout params for the root. Attach stays
    // false, so the call returns the layout root rather than parent, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.pop_setting_enable_time, parent, false);
    // parent is nullable, but this branch calls addView on it, so attachToParent true needs a
    // non-null parent. bind runs after attaching, so a missing view throws with the root already
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    PopSettingEnableTimeBinding r = PopSettingEnableTimeBinding.bind(root);
    AppMethodBeat.o(13639);
    return r;
  }

  @NonNull
  public static PopSettingEnableTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    AppMethodBeat.i(13659);
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and reaching the error
    // code with id still set to the failed view's id. Lookups run in a fixed order, so if
    // tv_header and wheel_hour_view are both absent, only tv_header is reported.
    missingId: {
      id = R.id.fl_header;
      ConstraintLayout flHeader = rootView.findViewById(R.id.fl_header);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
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

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_header_hint;
      TextView tvHeaderHint = rootView.findViewById(R.id.tv_header_hint);
      if (tvHeaderHint == null) {
        break missingId;
      }

      id = R.id.tv_shutdown;
      TextView tvShutdown = rootView.findViewById(R.id.tv_shutdown);
      if (tvShutdown == null) {
        break missingId;
      }

      id = R.id.tv_shutdown_time;
      RadioButton tvShutdownTime = rootView.findViewById(R.id.tv_shutdown_time);
      if (tvShutdownTime == null) {
        break missingId;
      }

      id = R.id.tv_startup;
      TextView tvStartup = rootView.findViewById(R.id.tv_startup);
      if (tvStartup == null) {
        break missingId;
      }

      id = R.id.tv_startup_time;
      RadioButton tvStartupTime = rootView.findViewById(R.id.tv_startup_time);
      if (tvStartupTime == null) {
        break missingId;
      }

      id = R.id.wheel_hour_view;
      WheelView wheelHourView = rootView.findViewById(R.id.wheel_hour_view);
      if (wheelHourView == null) {
        break missingId;
      }

      id = R.id.wheel_minute_view;
      WheelView wheelMinuteView = rootView.findViewById(R.id.wheel_minute_view);
      if (wheelMinuteView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if
      // rootView is not a TopRadiusLinearLayout.
      PopSettingEnableTimeBinding r = new PopSettingEnableTimeBinding((TopRadiusLinearLayout) rootView,
          flHeader, line, tvDialogCancel, tvDialogConfirm, tvHeader, tvHeaderHint, tvShutdown,
          tvShutdownTime, tvStartup, tvStartupTime, wheelHourView, wheelMinuteView);
      AppMethodBeat.o(13659);
      return r;
    }
    // getResourceName turns the saved integer into a full package:type/entry name, so a missing
    // tv_header gives a message ending in id/tv_header.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before the throw so that the entry marker at the top of bind is
    // matched on this path too.
    AppMethodBeat.o(13659);
    throw npe;
  }
}
