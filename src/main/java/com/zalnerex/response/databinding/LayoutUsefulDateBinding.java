/*
 * Gives typed access to layout_useful_date: a LinearLayout root holding two FrameLayouts, two
 * ImageViews and a WeekDaySelectView. Both inflate overloads end in bind, which looks up the five
 * children by id in a fixed order and builds the binding only when all exist. The first absent id
 * stops the lookups and is reported through a NullPointerException carrying its resource name. The
 * root is cast to LinearLayout only after all lookups pass.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.control.widget.WeekDaySelectView;

public final class LayoutUsefulDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEveryLayout;

  @NonNull
  public final FrameLayout flSelfMakeDate;

  @NonNull
  public final ImageView ivCheckEvery;

  @NonNull
  public final ImageView ivCheckSelf;

  /**
   * Looked up last, so a layout lacking both this view and an earlier child reports the earlier
   * one.
   */
  @NonNull
  public final WeekDaySelectView viewDaySelect;

  private LayoutUsefulDateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEveryLayout, @NonNull FrameLayout flSelfMakeDate,
      @NonNull ImageView ivCheckEvery, @NonNull ImageView ivCheckSelf,
      @NonNull WeekDaySelectView viewDaySelect) {
    this.rootView = rootView;
    this.flEveryLayout = flEveryLayout;
    this.flSelfMakeDate = flSelfMakeDate;
    this.ivCheckEvery = ivCheckEvery;
    this.ivCheckSelf = ivCheckSelf;
    this.viewDaySelect = viewDaySelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13114);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13114);
    return root;
  }

  @NonNull
  public static LayoutUsefulDateBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13091);
    // No parent is given, so the root comes back detached and without parent-derived layout
    // params.
    LayoutUsefulDateBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13091);
    return binding;
  }

  @NonNull
  public static LayoutUsefulDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13100);
    // attachToRoot false keeps the inflated root as the return value; the addView below is the
    // only step that attaches it.
    View root = inflater.inflate(R.layout.layout_useful_date, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }

    LayoutUsefulDateBinding binding = bind(root);
    AppMethodBeat.o(13100);
    return binding;
  }

  @NonNull
  public static LayoutUsefulDateBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13112);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // For example, with fl_every_layout and fl_self_make_date present but iv_check_every absent,
    // the third break fires with id equal to R.id.iv_check_every, and the last two lookups never
    // run.
    missingId: {
      id = R.id.fl_every_layout;
      FrameLayout flEveryLayout = rootView.findViewById(id);
      if (flEveryLayout == null) {
        break missingId;
      }

      id = R.id.fl_self_make_date;
      FrameLayout flSelfMakeDate = rootView.findViewById(id);
      if (flSelfMakeDate == null) {
        break missingId;
      }

      id = R.id.iv_check_every;
      ImageView ivCheckEvery = rootView.findViewById(id);
      if (ivCheckEvery == null) {
        break missingId;
      }

      id = R.id.iv_check_self;
      ImageView ivCheckSelf = rootView.findViewById(id);
      if (ivCheckSelf == null) {
        break missingId;
      }

      id = R.id.view_day_select;
      // The found view must be a WeekDaySelectView; a view with this id of another class throws
      // ClassCastException on this assignment.
      WeekDaySelectView viewDaySelect = rootView.findViewById(id);
      if (viewDaySelect == null) {
        break missingId;
      }

      // Because the root is cast only here, a wrong-typed root surfaces as a ClassCastException
      // only when every child was found.
      LayoutUsefulDateBinding binding = new LayoutUsefulDateBinding((LinearLayout) rootView, flEveryLayout, flSelfMakeDate, ivCheckEvery, ivCheckSelf, viewDaySelect);
      AppMethodBeat.o(13112);
      return binding;
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call with the same number as the entry call at the top runs on this path too, just
    // before the throw.
    AppMethodBeat.o(13112);
    throw exception;
  }
}
