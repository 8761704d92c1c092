/*
 * Binds the month-calendar popup layout to typed view fields. inflate builds the view tree from
 * R.layout.pop_month_calendar and hands its root to bind. bind finds nine required child views by
 * id and stores them, with the root, in a new instance; a caller that already has an inflated tree
 * can call bind directly. Every public method wraps its body in AppMethodBeat.i and
 * AppMethodBeat.o with one number per method, and that number is closed on each exit path, the
 * throw included.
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
import androidx.viewbinding.ViewBinding;

import com.necer.calendar.MonthCalendar;
import com.necer.view.WeekBar;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class PopMonthCalendarBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout, so getRoot can return that narrower type
   * instead of plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPreMonth;

  @NonNull
  public final View line;

  @NonNull
  public final MonthCalendar monthCalendaer;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final WeekBar weekBar;

  /**
   * The constructor is private, so bind is its only caller and every argument has already passed a
   * null check.
   */
  private PopMonthCalendarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPreMonth, @NonNull View line, @NonNull MonthCalendar monthCalendaer,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm, @NonNull TextView tvTitle,
      @NonNull TextView tvYearMonth, @NonNull WeekBar weekBar) {
    this.rootView = rootView;
    this.ivNextMonth = ivNextMonth;
    this.ivPreMonth = ivPreMonth;
    this.line = line;
    this.monthCalendaer = monthCalendaer;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvTitle = tvTitle;
    this.tvYearMonth = tvYearMonth;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13948);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(13948);
    return root;
  }

  /**
   * The parent is null, so the root element's layout_* attributes get no LayoutParams; the caller
   * must add the returned root to a container itself.
   */
  @NonNull
  public static PopMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13931);
    PopMonthCalendarBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13931);
    return binding;
  }

  @NonNull
  public static PopMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13934);
    // The view is always inflated unattached and added afterwards, so parent only supplies
    // LayoutParams. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pop_month_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopMonthCalendarBinding binding = bind(root);
    AppMethodBeat.o(13934);
    return binding;
  }

  @NonNull
  public static PopMonthCalendarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13945);
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookups run in the fixed order shown, so only the first missing view is reported, even if
    // several are absent.
    missingId: {
      id = R.id.ivNextMonth;
      ImageView ivNextMonth = rootView.findViewById(R.id.ivNextMonth);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.ivPreMonth;
      ImageView ivPreMonth = rootView.findViewById(R.id.ivPreMonth);
      if (ivPreMonth == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.monthCalendaer;
      MonthCalendar monthCalendaer = rootView.findViewById(R.id.monthCalendaer);
      if (monthCalendaer == null) {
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

      // This id comes from com.yzy.http.R, not from the app's own R, so only a view carrying that
      // resource id matches here.
      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.yzy.http.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = rootView.findViewById(R.id.tv_year_month);
      if (tvYearMonth == null) {
        break missingId;
      }

      id = R.id.weekBar;
      WeekBar weekBar = rootView.findViewById(R.id.weekBar);
      if (weekBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all nine lookups
      // have already succeeded.
      PopMonthCalendarBinding binding = new PopMonthCalendarBinding((FrameLayout) rootView,
          ivNextMonth, ivPreMonth, line, monthCalendaer, tvDialogCancel, tvDialogConfirm, tvTitle,
          tvYearMonth, weekBar);
      AppMethodBeat.o(13945);
      return binding;
    }
    // getResourceName returns the package:type/entry form. For example, if only weekBar is absent,
    // the first eight lookups pass, id holds R.id.weekBar, and the message ends in ":id/weekBar".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13945);
    throw exception;
  }
}
