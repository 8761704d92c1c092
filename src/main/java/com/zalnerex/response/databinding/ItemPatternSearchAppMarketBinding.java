/*
 * Wraps the item_pattern_search_app_market layout, whose LinearLayout root has no child views kept
 * by this class, so the binding carries only its root. inflate builds the tree and optionally
 * attaches it, then calls bind, which does no lookups and only checks the root for null before
 * wrapping it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemPatternSearchAppMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPatternSearchAppMarketBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The trace calls bracket even this trivial getter with its own matching number.
    AppMethodBeat.i(13916);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(13916);
    return linearLayout;
  }

  @NonNull
  public static ItemPatternSearchAppMarketBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13905);
    ItemPatternSearchAppMarketBinding itemPatternSearchAppMarketBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13905);
    return itemPatternSearchAppMarketBinding;
  }

  @NonNull
  public static ItemPatternSearchAppMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13908);
    // Inflating against parent with false provides layout params; attachment, if wanted, is done
    // by addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pattern_search_app_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternSearchAppMarketBinding itemPatternSearchAppMarketBinding = bind(root);
    AppMethodBeat.o(13908);
    return itemPatternSearchAppMarketBinding;
  }

  @NonNull
  public static ItemPatternSearchAppMarketBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13914);
    // With no children to look up, this explicit check is the only validation: a null rootView
    // fails here with the message "rootView" instead of yielding a binding with a null root.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(13914);
      throw nullPointerException;
    }

    // The cast requires a LinearLayout root; any other view type throws ClassCastException.
    ItemPatternSearchAppMarketBinding itemPatternSearchAppMarketBinding = new ItemPatternSearchAppMarketBinding((LinearLayout) rootView);
    AppMethodBeat.o(13914);
    return itemPatternSearchAppMarketBinding;
  }
}
