/*
 * Binds the popup_select_time layout, which holds three WheelViews (day, hour and minute) and two
 * text actions under a LinearLayout root. Both inflate overloads end in bind, the only place views
 * are located. bind checks each of the five ids in turn and throws for the first one absent, so a
 * returned binding never holds null.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.util.selecttime.view.WheelView;

public final class PopupSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView selectDayWheel;

  @NonNull
  public final WheelView selectHourWheel;

  @NonNull
  public final WheelView selectMinWheel;

  @NonNull
  public final TextView tvPopCancel;

  @NonNull
  public final TextView tvPopSure;

  /**
   * Private; instances come from bind only after all five lookups have succeeded.
   */
  private PopupSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView selectDayWheel, @NonNull WheelView selectHourWheel,
      @NonNull WheelView selectMinWheel, @NonNull TextView tvPopCancel,
      @NonNull TextView tvPopSure) {
    this.rootView = rootView;
    this.selectDayWheel = selectDayWheel;
    this.selectHourWheel = selectHourWheel;
    this.selectMinWheel = selectMinWheel;
    this.tvPopCancel = tvPopCancel;
    this.tvPopSure = tvPopSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(12882);
    LinearLayout r = rootView;
    AppMethodBeat.o(12882);
    return r;
  }

  @NonNull
  public static PopupSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    AppMethodBeat.i(12864);
    PopupSelectTimeBinding r = PopupSelectTimeBinding.inflate(inflater, null, false);
    AppMethodBeat.o(12864);
    return r;
  }

  @NonNull
  public static PopupSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12867);
    // The inflater receives parent only for layout params. Attach stays false so the layout root
    // is returned, and addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupSelectTimeBinding r = PopupSelectTimeBinding.bind(root);
    AppMethodBeat.o(12867);
    return r;
  }

  @NonNull
  public static PopupSelectTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    AppMethodBeat.i(12877);
    int id;
    // Any null lookup breaks out here. For example, with select_hour_wheel missing, the break
    // happens right after the day wheel lookup and id holds R.id.select_hour_wheel, so that name
    // is reported and the three later lookups are skipped.
    missingId: {
      id = R.id.select_day_wheel;
      WheelView selectDayWheel = rootView.findViewById(R.id.select_day_wheel);
      if (selectDayWheel == null) {
        break missingId;
      }

      id = R.id.select_hour_wheel;
      WheelView selectHourWheel = rootView.findViewById(R.id.select_hour_wheel);
      if (selectHourWheel == null) {
        break missingId;
      }

      id = R.id.select_min_wheel;
      WheelView selectMinWheel = rootView.findViewById(R.id.select_min_wheel);
      if (selectMinWheel == null) {
        break missingId;
      }

      id = R.id.tv_pop_cancel;
      TextView tvPopCancel = rootView.findViewById(R.id.tv_pop_cancel);
      if (tvPopCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_sure;
      TextView tvPopSure = rootView.findViewById(R.id.tv_pop_sure);
      if (tvPopSure == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      PopupSelectTimeBinding r = new PopupSelectTimeBinding((LinearLayout) rootView,
          selectDayWheel, selectHourWheel, selectMinWheel, tvPopCancel, tvPopSure);
      AppMethodBeat.o(12877);
      return r;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before throwing so the trace pair stays matched.
    AppMethodBeat.o(12877);
    throw npe;
  }
}
