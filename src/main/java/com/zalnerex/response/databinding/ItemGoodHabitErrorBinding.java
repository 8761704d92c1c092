/*
 * Wraps the item_good_habit_error layout, whose root is a FrameLayout with no child views bound.
 * inflate creates the layout and passes it to bind. bind only checks for null and casts, and
 * getRoot returns that same FrameLayout.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemGoodHabitErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemGoodHabitErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13275);
    FrameLayout rootView = this.rootView;
    AppMethodBeat.o(13275);
    return rootView;
  }

  @NonNull
  public static ItemGoodHabitErrorBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13265);
    ItemGoodHabitErrorBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13265);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13266);
    // Inflated unattached and then added manually on request, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_good_habit_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGoodHabitErrorBinding binding = bind(root);
    AppMethodBeat.o(13266);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitErrorBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13271);
    // With no child lookups, nothing else would reject a null view: casting null succeeds, and the
    // constructor would store it. The explicit check throws a NullPointerException naming rootView
    // instead, and calls AppMethodBeat.o first so the pair stays balanced.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(13271);
      throw e;
    }

    ItemGoodHabitErrorBinding binding = new ItemGoodHabitErrorBinding((FrameLayout) rootView);
    AppMethodBeat.o(13271);
    return binding;
  }
}
