/*
 * Binds the item_pattern_add_app_foot layout, which has a Space and a TextView under a
 * ConstraintLayout root. inflate creates the root without attaching it, attaches it to parent only
 * when asked, and then calls bind. bind requires both children to be present before it builds the
 * binding, and AppMethodBeat markers with a shared number surround each public method.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemPatternAddAppFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Space draws nothing, but bind still requires it to be present.
   */
  @NonNull
  public final Space center;

  @NonNull
  public final TextView tvToAppMarket;

  private ItemPatternAddAppFootBinding(@NonNull ConstraintLayout rootView, @NonNull Space center,
      @NonNull TextView tvToAppMarket) {
    this.rootView = rootView;
    this.center = center;
    this.tvToAppMarket = tvToAppMarket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13759);
    ConstraintLayout constraintLayout = rootView;
    AppMethodBeat.o(13759);
    return constraintLayout;
  }

  @NonNull
  public static ItemPatternAddAppFootBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13750);
    // The result has no parent; the caller must place getRoot in a hierarchy.
    ItemPatternAddAppFootBinding itemPatternAddAppFootBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13750);
    return itemPatternAddAppFootBinding;
  }

  @NonNull
  public static ItemPatternAddAppFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13754);
    // parent is used here only for layout parameters. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_pattern_add_app_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternAddAppFootBinding itemPatternAddAppFootBinding = ItemPatternAddAppFootBinding.bind(root);
    AppMethodBeat.o(13754);
    return itemPatternAddAppFootBinding;
  }

  @NonNull
  public static ItemPatternAddAppFootBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13757);
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With only two lookups, there are two failure cases: if center is missing, the message names
    // R.id.center; if center is found but tvToAppMarket is not, id has been reassigned and the
    // message names R.id.tvToAppMarket.
    missingId: {
      id = R.id.center;
      Space center = rootView.findViewById(R.id.center);
      if (center == null) {
        break missingId;
      }

      id = R.id.tvToAppMarket;
      TextView tvToAppMarket = rootView.findViewById(R.id.tvToAppMarket);
      if (tvToAppMarket == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      ItemPatternAddAppFootBinding itemPatternAddAppFootBinding = new ItemPatternAddAppFootBinding(
          (ConstraintLayout) rootView, center, tvToAppMarket);
      AppMethodBeat.o(13757);
      return itemPatternAddAppFootBinding;
    }
    // Only a break reaches here, and it builds the message from the resource name of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13757);
    throw e;
  }
}
