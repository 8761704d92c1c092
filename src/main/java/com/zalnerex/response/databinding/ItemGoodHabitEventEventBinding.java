/*
 * Holds typed references to the ConstraintLayout root of the item_good_habit_event_event layout,
 * to three TextViews for estimate, name and real values, and to an EventIconView. inflate passes
 * the inflated root to bind. bind looks up each child by id in order and creates the holder only
 * if none is missing. Otherwise it throws with the missing id's resource name. Every method
 * brackets its work with AppMethodBeat.i and AppMethodBeat.o using one number per method,
 * including on the throwing path.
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
import com.zalnerex.response.business.good_habit.EventIconView;

public final class ItemGoodHabitEventEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodHabitEventEstimateTv;

  @NonNull
  public final TextView goodHabitEventNameTv;

  @NonNull
  public final TextView goodHabitEventRealTv;

  @NonNull
  public final EventIconView goodHabitEventV;

  private ItemGoodHabitEventEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodHabitEventEstimateTv, @NonNull TextView goodHabitEventNameTv,
      @NonNull TextView goodHabitEventRealTv, @NonNull EventIconView goodHabitEventV) {
    this.rootView = rootView;
    this.goodHabitEventEstimateTv = goodHabitEventEstimateTv;
    this.goodHabitEventNameTv = goodHabitEventNameTv;
    this.goodHabitEventRealTv = goodHabitEventRealTv;
    this.goodHabitEventV = goodHabitEventV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13844);
    ConstraintLayout rootView = this.rootView;
    AppMethodBeat.o(13844);
    return rootView;
  }

  @NonNull
  public static ItemGoodHabitEventEventBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13832);
    ItemGoodHabitEventEventBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13832);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEventEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13835);
    // Inflated without attaching. The addView below does the attaching only when attachToParent is
    // true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_good_habit_event_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGoodHabitEventEventBinding binding = bind(root);
    AppMethodBeat.o(13835);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEventEventBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13842);
    int id;
    // Each step sets id before its lookup, so on a break id points at the first view not found.
    // The order is estimate, name, real, then the icon view, so a layout lacking only
    // goodHabitEventV passes three checks and then breaks here.
    missingId: {
      id = R.id.goodHabitEventEstimateTv;
      TextView goodHabitEventEstimateTv = rootView.findViewById(id);
      if (goodHabitEventEstimateTv == null) {
        break missingId;
      }

      id = R.id.goodHabitEventNameTv;
      TextView goodHabitEventNameTv = rootView.findViewById(id);
      if (goodHabitEventNameTv == null) {
        break missingId;
      }

      id = R.id.goodHabitEventRealTv;
      TextView goodHabitEventRealTv = rootView.findViewById(id);
      if (goodHabitEventRealTv == null) {
        break missingId;
      }

      // findViewById's generic result is cast to EventIconView at this assignment. A view of
      // another type under this id would throw ClassCastException here rather than give null.
      id = R.id.goodHabitEventV;
      EventIconView goodHabitEventV = rootView.findViewById(id);
      if (goodHabitEventV == null) {
        break missingId;
      }

      ItemGoodHabitEventEventBinding binding = new ItemGoodHabitEventEventBinding((ConstraintLayout) rootView,
          goodHabitEventEstimateTv, goodHabitEventNameTv, goodHabitEventRealTv, goodHabitEventV);
      AppMethodBeat.o(13842);
      return binding;
    }
    // The missing id is resolved to its resource name for the message. AppMethodBeat.o closes the
    // pair before the exception leaves the method.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13842);
    throw e;
  }
}
