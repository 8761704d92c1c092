/*
 * Binds the pop_setting_disable_time layout, whose root is a TopRadiusLinearLayout, to typed
 * fields. inflate creates the tree and passes the root to bind, which finds six views by id and
 * builds the instance through the private constructor. AppMethodBeat.i and AppMethodBeat.o wrap
 * every public method with one number per method, closed on both the return path and the throw
 * path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.util.selecttime.view.WheelView;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class PopSettingDisableTimeBinding implements ViewBinding {
  /**
   * This field is held as TopRadiusLinearLayout so getRoot can return that type; bind casts the
   * root to it.
   */
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final WheelView wheelView;

  private PopSettingDisableTimeBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull FrameLayout flHeader, @NonNull View line, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull TextView tvHeader, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.line = line;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvHeader = tvHeader;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13432);
    TopRadiusLinearLayout root = this.rootView;
    AppMethodBeat.o(13432);
    return root;
  }

  @NonNull
  public static PopSettingDisableTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_* attributes get no LayoutParams, and attaching is
    // left to the caller.
    AppMethodBeat.i(13414);
    PopSettingDisableTimeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13414);
    return binding;
  }

  @NonNull
  public static PopSettingDisableTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13418);
    // The view is inflated unattached and added manually, so parent only supplies LayoutParams.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_setting_disable_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopSettingDisableTimeBinding binding = bind(root);
    AppMethodBeat.o(13418);
    return binding;
  }

  @NonNull
  public static PopSettingDisableTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13431);
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order shown and the first null one leaves the block, so a layout missing
    // several views reports only the earliest.
    missingId: {
      id = R.id.fl_header;
      FrameLayout flHeader = rootView.findViewById(R.id.fl_header);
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

      id = R.id.wheel_view;
      WheelView wheelView = rootView.findViewById(R.id.wheel_view);
      if (wheelView == null) {
        break missingId;
      }

      // A root that is not a TopRadiusLinearLayout throws ClassCastException here, after all six
      // lookups have passed.
      PopSettingDisableTimeBinding binding = new PopSettingDisableTimeBinding((TopRadiusLinearLayout) rootView,
          flHeader, line, tvDialogCancel, tvDialogConfirm, tvHeader, wheelView);
      AppMethodBeat.o(13431);
      return binding;
    }
    // Example: if only wheel_view is absent, the five lookups before it pass, id holds
    // R.id.wheel_view, and the message ends in ":id/wheel_view".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13431);
    throw exception;
  }
}
