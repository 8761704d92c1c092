/*
 * Binds the item_pattern_hint_not_use layout, rooted at a TopRadiusLinearLayout, to an llHint
 * LinearLayout and a tvHint TextView. Callers either inflate a fresh tree, optionally adding it to
 * a parent, or call bind on a view they already hold; either way the work ends in bind. bind looks
 * up ll_hint and then tv_hint. A missing one leaves the labeled block, so a single path builds and
 * throws the error. Each method pairs AppMethodBeat.i with AppMethodBeat.o under one number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ItemPatternHintNotUseBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final TextView tvHint;

  /**
   * Private so that every instance passes through the lookups in bind.
   */
  private ItemPatternHintNotUseBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull LinearLayout llHint, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.llHint = llHint;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13303);
    TopRadiusLinearLayout topRadiusLinearLayout = rootView;
    AppMethodBeat.o(13303);
    return topRadiusLinearLayout;
  }

  @NonNull
  public static ItemPatternHintNotUseBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13287);
    ItemPatternHintNotUseBinding itemPatternHintNotUseBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13287);
    return itemPatternHintNotUseBinding;
  }

  @NonNull
  public static ItemPatternHintNotUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13289);
    // Inflating against parent with false yields layout params for that parent without attaching
    // the view.
    View root = inflater.inflate(R.layout.item_pattern_hint_not_use, parent, false);
    // When attachToParent is true, parent is dereferenced here, so a parent must be supplied in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternHintNotUseBinding itemPatternHintNotUseBinding = bind(root);
    AppMethodBeat.o(13289);
    return itemPatternHintNotUseBinding;
  }

  @NonNull
  public static ItemPatternHintNotUseBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13300);
    int id;
    // id tracks the current lookup: if ll_hint exists but tv_hint does not, id equals R.id.tv_hint
    // at the break and the message names tv_hint.
    missingId: {
      id = R.id.ll_hint;
      LinearLayout llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TopRadiusLinearLayout, otherwise
      // ClassCastException is thrown.
      ItemPatternHintNotUseBinding itemPatternHintNotUseBinding = new ItemPatternHintNotUseBinding((TopRadiusLinearLayout) rootView, llHint,
          tvHint);
      AppMethodBeat.o(13300);
      return itemPatternHintNotUseBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13300);
    throw nullPointerException;
  }
}
