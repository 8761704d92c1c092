/*
 * Binds the month calendar cell layout to typed references. The root is a FrameLayout holding a
 * ConstraintLayout container and two text views. inflate creates the view and calls bind. bind
 * finds the three views by id in order and throws a NullPointerException naming the first missing
 * one, so every field of a returned instance is non-null.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class ItemMonthCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by its own id below the root; it is not the FrameLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout goodHabitCalendarRoot;

  @NonNull
  public final TextView goodHabitLunarTv;

  @NonNull
  public final TextView goodHabitSolarTv;

  /**
   * Private, so every instance comes from bind with its three views already found.
   */
  private ItemMonthCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout goodHabitCalendarRoot, @NonNull TextView goodHabitLunarTv,
      @NonNull TextView goodHabitSolarTv) {
    this.rootView = rootView;
    this.goodHabitCalendarRoot = goodHabitCalendarRoot;
    this.goodHabitLunarTv = goodHabitLunarTv;
    this.goodHabitSolarTv = goodHabitSolarTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the cell root rather than the parent.
    View root = inflater.inflate(R.layout.item_month_calendar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthCalendarBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each lookup stores its id first. For example, if goodHabitSolarTv is absent, the two earlier
    // lookups pass and the message names goodHabitSolarTv.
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

      // The cast requires the layout root to be a FrameLayout.
      return new ItemMonthCalendarBinding((FrameLayout) rootView, goodHabitCalendarRoot,
          goodHabitLunarTv, goodHabitSolarTv);
    }
    // Reached only through a break, and gives the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
