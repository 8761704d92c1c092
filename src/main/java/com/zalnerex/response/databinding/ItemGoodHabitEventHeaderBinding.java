/*
 * Wraps the item_good_habit_event_header layout, whose root is itself a TextView, so no child
 * lookups are needed. inflate creates the view and passes it to bind, which checks for null and
 * casts. getRoot returns that TextView.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemGoodHabitEventHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemGoodHabitEventHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(13185);
    TextView rootView = this.rootView;
    AppMethodBeat.o(13185);
    return rootView;
  }

  @NonNull
  public static ItemGoodHabitEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13167);
    ItemGoodHabitEventHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13167);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13176);
    // Inflated unattached and added by hand only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_good_habit_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGoodHabitEventHeaderBinding binding = bind(root);
    AppMethodBeat.o(13176);
    return binding;
  }

  @NonNull
  public static ItemGoodHabitEventHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13181);
    // With no child lookups to fail first, a null rootView would otherwise pass the cast and be
    // stored. This check rejects it with a message naming rootView. The cast below requires the
    // root to be a TextView.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(13181);
      throw e;
    }

    ItemGoodHabitEventHeaderBinding binding = new ItemGoodHabitEventHeaderBinding((TextView) rootView);
    AppMethodBeat.o(13181);
    return binding;
  }
}
