/*
 * Binds the pop_settlement_day_setting_time layout: inflate builds the tree and passes it to bind,
 * which fetches six required children by id and stores them with the LinearLayout root in final
 * fields. Because bind is the one point where views are located, both inflate overloads share its
 * failure behaviour. Each method pairs AppMethodBeat.i and AppMethodBeat.o with one number on
 * every exit.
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

public final class PopSettlementDaySettingTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final View line;

  /**
   * RegularTitleBar is a custom widget, and bind's assignment casts the title_bar view to it. A
   * view of any other type with that id fails with ClassCastException.
   */
  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final WheelView wheelDayView;

  private PopSettlementDaySettingTimeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHeader, @NonNull View line, @NonNull RegularTitleBar titleBar,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull WheelView wheelDayView) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.line = line;
    this.titleBar = titleBar;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.wheelDayView = wheelDayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14199);
    LinearLayout r = rootView;
    AppMethodBeat.o(14199);
    return r;
  }

  /**
   * Delegates with a null parent, so layout attributes on the root that need a parent are not
   * applied.
   */
  @NonNull
  public static PopSettlementDaySettingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14179);
    PopSettlementDaySettingTimeBinding r = PopSettlementDaySettingTimeBinding.inflate(inflater, null, false);
    AppMethodBeat.o(14179);
    return r;
  }

  @NonNull
  public static PopSettlementDaySettingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14182);
    // Passing parent with attach false lets the inflater give the root layout params from parent,
    // while the call still returns the root itself.
    View root = inflater.inflate(R.layout.pop_settlement_day_setting_time, parent, false);
    // parent is nullable, yet this branch calls addView on it, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    PopSettlementDaySettingTimeBinding r = PopSettlementDaySettingTimeBinding.bind(root);
    AppMethodBeat.o(14182);
    return r;
  }

  @NonNull
  public static PopSettlementDaySettingTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    AppMethodBeat.i(14193);
    int id;
    // A null from any of the six lookups leaves this block by break. id then names the first
    // missing view in lookup order, since the later lookups never run.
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

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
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

      id = R.id.wheel_day_view;
      WheelView wheelDayView = rootView.findViewById(R.id.wheel_day_view);
      if (wheelDayView == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires a LinearLayout root.
      PopSettlementDaySettingTimeBinding r = new PopSettlementDaySettingTimeBinding((LinearLayout) rootView,
          flHeader, line, titleBar, tvDialogCancel, tvDialogConfirm, wheelDayView);
      AppMethodBeat.o(14193);
      return r;
    }
    // For example, with wheel_day_view absent, id equals R.id.wheel_day_view and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14193);
    throw npe;
  }
}
