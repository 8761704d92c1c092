/*
 * Binds the activity_good_habit layout's ConstraintLayout root, three required child views and one
 * included sub-layout to public fields. inflate builds the view tree, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only when all are present. The included layout's root view is wrapped in
 * its own LayoutGoodHabitCalendarBinding, so that field holds a binding rather than a plain view.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.statelayout.StateLayout;

public final class ActivityGoodHabitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutGoodHabitCalendarBinding goodHabitCalendarRoot;

  @NonNull
  public final RecyclerView goodHabitRv;

  @NonNull
  public final SwipeRefreshLayout goodHabitSwipeRefresh;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private, so every instance comes from bind; the calendar argument is already a nested binding,
   * not a raw view.
   */
  private ActivityGoodHabitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutGoodHabitCalendarBinding goodHabitCalendarRoot,
      @NonNull RecyclerView goodHabitRv, @NonNull SwipeRefreshLayout goodHabitSwipeRefresh,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.goodHabitCalendarRoot = goodHabitCalendarRoot;
    this.goodHabitRv = goodHabitRv;
    this.goodHabitSwipeRefresh = goodHabitSwipeRefresh;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13442);
    AppMethodBeat.o(13442);
    return rootView;
  }

  @NonNull
  public static ActivityGoodHabitBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13426);
    ActivityGoodHabitBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13426);
    return result;
  }

  @NonNull
  public static ActivityGoodHabitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13429);
    // The parent only supplies layout params; attaching happens below by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_good_habit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGoodHabitBinding result = bind(root);
    AppMethodBeat.o(13429);
    return result;
  }

  @NonNull
  public static ActivityGoodHabitBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13437);
    // id holds the first required view that is missing, for the error message.
    int id;
    // id is set before each lookup, so a break leaves id on the first missing view. If
    // goodHabitCalendarRoot and goodHabitRv exist but goodHabitSwipeRefresh does not, the error
    // names goodHabitSwipeRefresh.
    missingId: {
      id = R.id.goodHabitCalendarRoot;
      View goodHabitCalendarRoot = rootView.findViewById(id);
      if (goodHabitCalendarRoot == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups; if
      // a later view is missing, this nested binding is dropped along with the rest.
      LayoutGoodHabitCalendarBinding binding_goodHabitCalendarRoot = LayoutGoodHabitCalendarBinding.bind(goodHabitCalendarRoot);

      id = R.id.goodHabitRv;
      RecyclerView goodHabitRv = rootView.findViewById(id);
      if (goodHabitRv == null) {
        break missingId;
      }

      id = R.id.goodHabitSwipeRefresh;
      SwipeRefreshLayout goodHabitSwipeRefresh = rootView.findViewById(id);
      if (goodHabitSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; a different root type throws
      // a ClassCastException here.
      ActivityGoodHabitBinding result =  new ActivityGoodHabitBinding((ConstraintLayout) rootView,
          binding_goodHabitCalendarRoot, goodHabitRv, goodHabitSwipeRefresh, stateLayout);
      AppMethodBeat.o(13437);
      return result;
    }
    // The numeric id is resolved to its resource name for the message, and the o call runs before
    // the throw so the failure path also records an exit.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException effect = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13437);
    throw effect;
  }
}
