/*
 * Binds layout_good_habit_calendar, whose ConstraintLayout root holds a nested ConstraintLayout,
 * an ImageView, three TextViews, two plain Views, a WeekBar and a GoodHabitWeekCalendar. inflate
 * builds the tree, and bind resolves all nine children by id, in field order, before constructing
 * the binding. A single missing child aborts the whole bind with a NullPointerException naming its
 * id. Callers never receive a partly filled binding.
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

import com.necer.view.WeekBar;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.business.good_habit.widget.GoodHabitWeekCalendar;

/**
 * Binds layout_good_habit_calendar. goodHabitTitleRoot is a ConstraintLayout nested in the root,
 * not the root itself; getRoot returns the outer one. All nine view fields are non-null after
 * bind.
 */
public final class LayoutGoodHabitCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goodHabitBackIv;

  /**
   * goodHabitSplitLine and splitLine are distinct ids, R.id.goodHabitSplitLine and
   * R.id.split_line; both are typed as plain View.
   */
  @NonNull
  public final View goodHabitSplitLine;

  @NonNull
  public final ConstraintLayout goodHabitTitleRoot;

  @NonNull
  public final TextView goodHabitTitleTv;

  @NonNull
  public final TextView goodHabitTodayTv;

  @NonNull
  public final GoodHabitWeekCalendar goodHabitWeekCalendar;

  @NonNull
  public final View splitLine;

  @NonNull
  public final WeekBar weekBar;

  @NonNull
  public final TextView weekOfYear;

  private LayoutGoodHabitCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goodHabitBackIv, @NonNull View goodHabitSplitLine,
      @NonNull ConstraintLayout goodHabitTitleRoot, @NonNull TextView goodHabitTitleTv,
      @NonNull TextView goodHabitTodayTv, @NonNull GoodHabitWeekCalendar goodHabitWeekCalendar,
      @NonNull View splitLine, @NonNull WeekBar weekBar, @NonNull TextView weekOfYear) {
    this.rootView = rootView;
    this.goodHabitBackIv = goodHabitBackIv;
    this.goodHabitSplitLine = goodHabitSplitLine;
    this.goodHabitTitleRoot = goodHabitTitleRoot;
    this.goodHabitTitleTv = goodHabitTitleTv;
    this.goodHabitTodayTv = goodHabitTodayTv;
    this.goodHabitWeekCalendar = goodHabitWeekCalendar;
    this.splitLine = splitLine;
    this.weekBar = weekBar;
    this.weekOfYear = weekOfYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(12981);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(12981);
    return root;
  }

  @NonNull
  public static LayoutGoodHabitCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12957);
    LayoutGoodHabitCalendarBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12957);
    return binding;
  }

  @NonNull
  public static LayoutGoodHabitCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12963);
    // Attach is false so the call returns the layout's own root; addView below attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_good_habit_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutGoodHabitCalendarBinding binding = bind(root);
    AppMethodBeat.o(12963);
    return binding;
  }

  @NonNull
  public static LayoutGoodHabitCalendarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12976);
    // id of the view currently looked up, reported if it is missing
    int id;
    // id is assigned before each lookup, so a null result breaks out with id naming that view. The
    // nine lookups run in field order and the first absent one is reported, e.g. goodHabitBackIv
    // if several are missing.
    missingId: {
    id = R.id.goodHabitBackIv;
    ImageView goodHabitBackIv = rootView.findViewById(R.id.goodHabitBackIv);
    if (goodHabitBackIv == null) break missingId;
    id = R.id.goodHabitSplitLine;
    View goodHabitSplitLine = rootView.findViewById(R.id.goodHabitSplitLine);
    if (goodHabitSplitLine == null) break missingId;
    id = R.id.goodHabitTitleRoot;
    ConstraintLayout goodHabitTitleRoot = rootView.findViewById(R.id.goodHabitTitleRoot);
    if (goodHabitTitleRoot == null) break missingId;
    id = R.id.goodHabitTitleTv;
    TextView goodHabitTitleTv = rootView.findViewById(R.id.goodHabitTitleTv);
    if (goodHabitTitleTv == null) break missingId;
    id = R.id.goodHabitTodayTv;
    TextView goodHabitTodayTv = rootView.findViewById(R.id.goodHabitTodayTv);
    if (goodHabitTodayTv == null) break missingId;
    id = R.id.goodHabitWeekCalendar;
    // The assignment casts to GoodHabitWeekCalendar, so a view with this id of another type throws
    // ClassCastException instead of taking the missing-view path.
    GoodHabitWeekCalendar goodHabitWeekCalendar = rootView.findViewById(R.id.goodHabitWeekCalendar);
    if (goodHabitWeekCalendar == null) break missingId;
    id = R.id.split_line;
    View splitLine = rootView.findViewById(R.id.split_line);
    if (splitLine == null) break missingId;
    id = R.id.weekBar;
    WeekBar weekBar = rootView.findViewById(R.id.weekBar);
    if (weekBar == null) break missingId;
    id = R.id.weekOfYear;
    TextView weekOfYear = rootView.findViewById(R.id.weekOfYear);
    if (weekOfYear == null) break missingId;
    // Construction happens only after all nine checks pass; the root cast throws
    // ClassCastException unless the root is a ConstraintLayout.
    LayoutGoodHabitCalendarBinding binding = new LayoutGoodHabitCalendarBinding((ConstraintLayout) rootView, goodHabitBackIv,
        goodHabitSplitLine, goodHabitTitleRoot, goodHabitTitleTv, goodHabitTodayTv, goodHabitWeekCalendar,
        splitLine, weekBar, weekOfYear);
    AppMethodBeat.o(12976);
    return binding;
    }
    // getResourceName gives the full name for the stored id, so the message identifies which of
    // the nine views the layout lacks.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The exit trace call precedes the throw so the AppMethodBeat.i(12976) at entry is still
    // matched.
    AppMethodBeat.o(12976);
  throw exception;}
}
