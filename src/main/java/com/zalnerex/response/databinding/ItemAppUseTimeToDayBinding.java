/*
 * Binds item_app_use_time_to_day, a ConstraintLayout root with day-time and weekday texts and two
 * plain views named fill and line. inflate produces the tree and passes it to bind, which looks up
 * the four children in order and throws a NullPointerException naming the first one that is
 * absent. A successful bind returns a binding whose fields point straight at those children.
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

public final class ItemAppUseTimeToDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvWeekDay;

  @NonNull
  public final View viewFill;

  @NonNull
  public final View viewLine;

  private ItemAppUseTimeToDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDayTime, @NonNull TextView tvWeekDay, @NonNull View viewFill,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvDayTime = tvDayTime;
    this.tvWeekDay = tvWeekDay;
    this.viewFill = viewFill;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13395);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(13395);
    return root;
  }

  @NonNull
  public static ItemAppUseTimeToDayBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13380);
    ItemAppUseTimeToDayBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13380);
        return binding;
  }

  @NonNull
  public static ItemAppUseTimeToDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13383);
    // The view is inflated without attaching so that the child, not the parent, goes to bind. It
    // is added by hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_app_use_time_to_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppUseTimeToDayBinding binding = bind(root);
    AppMethodBeat.o(13383);
        return binding;
  }

  @NonNull
  public static ItemAppUseTimeToDayBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13391);
    int id;
    // id is updated before each lookup, so when a break leaves this block it still holds the id of
    // the view that was not found.
    missingId: {
      id = R.id.tv_dayTime;
      TextView tvDayTime = rootView.findViewById(id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tv_weekDay;
      TextView tvWeekDay = rootView.findViewById(id);
      if (tvWeekDay == null) {
        break missingId;
      }

      id = R.id.view_fill;
      // viewFill and viewLine are typed only as View, so any widget with those ids is accepted.
      View viewFill = rootView.findViewById(id);
      if (viewFill == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed, and a root of another
      // type throws ClassCastException here.
      ItemAppUseTimeToDayBinding kotlinRoot = new ItemAppUseTimeToDayBinding(
          (ConstraintLayout) rootView, tvDayTime, tvWeekDay, viewFill, viewLine);
      AppMethodBeat.o(13391);
            return kotlinRoot;
    }
    // getResourceName turns the missing id into a readable package:type/entry name, and the trace
    // is closed before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13391);
        throw npe;
  }
}
