/*
 * Binds the item_pattern_app_horizontal layout, whose FrameLayout root holds an llEmptyApp
 * LinearLayout and an rvApp RecyclerView. inflate builds the view tree and hands it to bind, which
 * looks up each child in a fixed order and returns a binding only when both are found. A labeled
 * block gives one shared failure path: id records the lookup in progress, so leaving the block
 * with break reports exactly the view that was missing. The AppMethodBeat.i and AppMethodBeat.o
 * calls bracket every method with a matching number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemPatternAppHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llEmptyApp;

  @NonNull
  public final RecyclerView rvApp;

  private ItemPatternAppHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llEmptyApp, @NonNull RecyclerView rvApp) {
    this.rootView = rootView;
    this.llEmptyApp = llEmptyApp;
    this.rvApp = rvApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(14019);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(14019);
    return frameLayout;
  }

  @NonNull
  public static ItemPatternAppHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14007);
    ItemPatternAppHorizontalBinding itemPatternAppHorizontalBinding = inflate(inflater, null, false);
    AppMethodBeat.o(14007);
    return itemPatternAppHorizontalBinding;
  }

  @NonNull
  public static ItemPatternAppHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14012);
    // The parent supplies layout params while false keeps the view detached; addView below
    // attaches it only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_pattern_app_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternAppHorizontalBinding itemPatternAppHorizontalBinding = bind(root);
    AppMethodBeat.o(14012);
    return itemPatternAppHorizontalBinding;
  }

  @NonNull
  public static ItemPatternAppHorizontalBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14018);
    int id;
    // id is set before each lookup, so when a break fires it still holds the id that just failed;
    // if ll_empty_app is found but rv_app is not, the message names rv_app.
    missingId: {
      id = R.id.ll_empty_app;
      LinearLayout llEmptyApp = rootView.findViewById(id);
      if (llEmptyApp == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = rootView.findViewById(id);
      if (rvApp == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      ItemPatternAppHorizontalBinding itemPatternAppHorizontalBinding = new ItemPatternAppHorizontalBinding((FrameLayout) rootView, llEmptyApp,
          rvApp);
      AppMethodBeat.o(14018);
      return itemPatternAppHorizontalBinding;
    }
    // Only reached through a break, which is why the trace exit call is repeated here before the
    // throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14018);
    throw nullPointerException;
  }
}
