/*
 * Holds typed references to the ConstraintLayout root of the item_good_habit_empty layout, one
 * ImageView and one TextView holding an empty tip. inflate creates the layout and passes it to
 * bind. bind confirms both children exist before building the holder and throws with the missing
 * id's resource name otherwise. Every method calls AppMethodBeat.i and AppMethodBeat.o with the
 * same number around each exit.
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

public final class ItemGoodHabitEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goodHabitEventV;

  @NonNull
  public final TextView tvEmptyTip;

  private ItemGoodHabitEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView goodHabitEventV, @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.goodHabitEventV = goodHabitEventV;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13428);
    ConstraintLayout rootView = this.rootView;
    AppMethodBeat.o(13428);
    return rootView;
  }

  @NonNull
  public static ItemGoodHabitEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13415);
    ItemGoodHabitEmptyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13415);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13419);
    // The view is inflated unattached and then added by hand when attachToParent is true. In that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.item_good_habit_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGoodHabitEmptyBinding binding = bind(root);
    AppMethodBeat.o(13419);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13427);
    int id;
    // id is set before each lookup so that a break out of this block leaves it on the first
    // missing view. goodHabitEventV is checked before tv_empty_tip, so if both are missing the
    // message names goodHabitEventV.
    missingId: {
      id = R.id.goodHabitEventV;
      ImageView goodHabitEventV = rootView.findViewById(id);
      if (goodHabitEventV == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      ItemGoodHabitEmptyBinding binding = new ItemGoodHabitEmptyBinding((ConstraintLayout) rootView,
          goodHabitEventV, tvEmptyTip);
      AppMethodBeat.o(13427);
      return binding;
    }
    // The resource name turns the numeric id into readable text for the NullPointerException
    // message. AppMethodBeat.o is called before throwing so the pair stays balanced.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13427);
    throw e;
  }
}
