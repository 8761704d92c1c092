/*
 * Holds typed references to the ConstraintLayout root of the item_good_habit_calendar layout, to
 * an inner ConstraintLayout and to three TextViews for lunar, solar and task text. The
 * one-argument inflate delegates to the three-argument form, which inflates and then hands the
 * root to bind. bind finds each child by id in a fixed order and fails fast on the first one
 * missing. Every method calls AppMethodBeat.i and AppMethodBeat.o with the same number around each
 * return or throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemGoodHabitCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout goodHabitCalendarRoot;

  @NonNull
  public final TextView goodHabitLunarTv;

  @NonNull
  public final TextView goodHabitSolarTv;

  @NonNull
  public final TextView goodHabitTaskTv;

  private ItemGoodHabitCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goodHabitCalendarRoot, @NonNull TextView goodHabitLunarTv,
      @NonNull TextView goodHabitSolarTv, @NonNull TextView goodHabitTaskTv) {
    this.rootView = rootView;
    this.goodHabitCalendarRoot = goodHabitCalendarRoot;
    this.goodHabitLunarTv = goodHabitLunarTv;
    this.goodHabitSolarTv = goodHabitSolarTv;
    this.goodHabitTaskTv = goodHabitTaskTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13653);
    ConstraintLayout rootView = this.rootView;
    AppMethodBeat.o(13653);
    return rootView;
  }

  @NonNull
  public static ItemGoodHabitCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13637);
    ItemGoodHabitCalendarBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13637);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13640);
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. The addView call below attaches it only on request, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_good_habit_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGoodHabitCalendarBinding binding = bind(root);
    AppMethodBeat.o(13640);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitCalendarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13650);
    int id;
    // The labeled block stands in for four nested ifs. Any null lookup breaks out with id still
    // set to that view's id. The checks run root, lunar, solar, task, so if both solar and task
    // are missing, only solar is reported.
    missingId: {
      id = R.id.goodHabitCalendarRoot;
      ConstraintLayout goodHabitCalendarRoot = rootView.findViewById(id);
      if (goodHabitCalendarRoot == null) {
        break missingId;
      }

      id = R.id.goodHabitLunarTv;
      TextView goodHabitLunarTv = rootView.findViewById(id);
      if (goodHabitLunarTv == null) {
        break missingId;
      }

      id = R.id.goodHabitSolarTv;
      TextView goodHabitSolarTv = rootView.findViewById(id);
      if (goodHabitSolarTv == null) {
        break missingId;
      }

      id = R.id.goodHabitTaskTv;
      TextView goodHabitTaskTv = rootView.findViewById(id);
      if (goodHabitTaskTv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and would throw
      // ClassCastException otherwise. It runs only after all four children are found.
      ItemGoodHabitCalendarBinding binding = new ItemGoodHabitCalendarBinding((ConstraintLayout) rootView,
          goodHabitCalendarRoot, goodHabitLunarTv, goodHabitSolarTv, goodHabitTaskTv);
      AppMethodBeat.o(13650);
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // AppMethodBeat.o runs before the throw to close the pair opened on entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13650);
    throw e;
  }
}
