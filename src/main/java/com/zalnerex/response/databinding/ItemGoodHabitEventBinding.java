/*
 * Holds typed references to the ConstraintLayout root of the item_good_habit_event layout, to an
 * ImageView and to three TextViews for estimate, name and real values. Both inflate overloads
 * funnel into bind. bind looks up each child by id in a fixed order and builds the holder only
 * when all four are present. Otherwise bind throws a NullPointerException naming the first missing
 * id. Every method calls AppMethodBeat.i on entry and AppMethodBeat.o with the same number before
 * every return or throw.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemGoodHabitEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goodHabitEventEstimateTv;

  @NonNull
  public final ImageView goodHabitEventIv;

  @NonNull
  public final TextView goodHabitEventNameTv;

  @NonNull
  public final TextView goodHabitEventRealTv;

  private ItemGoodHabitEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goodHabitEventEstimateTv, @NonNull ImageView goodHabitEventIv,
      @NonNull TextView goodHabitEventNameTv, @NonNull TextView goodHabitEventRealTv) {
    this.rootView = rootView;
    this.goodHabitEventEstimateTv = goodHabitEventEstimateTv;
    this.goodHabitEventIv = goodHabitEventIv;
    this.goodHabitEventNameTv = goodHabitEventNameTv;
    this.goodHabitEventRealTv = goodHabitEventRealTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13285);
    ConstraintLayout rootView = this.rootView;
    AppMethodBeat.o(13285);
    return rootView;
  }

  @NonNull
  public static ItemGoodHabitEventBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13269);
    ItemGoodHabitEventBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13269);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13276);
    // The inflater gets parent for layout params but never attaches the view itself. Attaching is
    // done by the addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_good_habit_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGoodHabitEventBinding binding = bind(root);
    AppMethodBeat.o(13276);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEventBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13284);
    int id;
    // The lookups run estimate, icon, name, then real, and id is overwritten just before each one.
    // If goodHabitEventIv and goodHabitEventRealTv are both absent, the break happens at the icon,
    // and the message names goodHabitEventIv.
    missingId: {
      id = R.id.goodHabitEventEstimateTv;
      TextView goodHabitEventEstimateTv = rootView.findViewById(id);
      if (goodHabitEventEstimateTv == null) {
        break missingId;
      }

      id = R.id.goodHabitEventIv;
      ImageView goodHabitEventIv = rootView.findViewById(id);
      if (goodHabitEventIv == null) {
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

      // Reached only when all four lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout.
      ItemGoodHabitEventBinding binding = new ItemGoodHabitEventBinding((ConstraintLayout) rootView,
          goodHabitEventEstimateTv, goodHabitEventIv, goodHabitEventNameTv, goodHabitEventRealTv);
      AppMethodBeat.o(13284);
      return binding;
    }
    // getResourceName converts the id that caused the break into its readable resource name, which
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13284);
    throw e;
  }
}
