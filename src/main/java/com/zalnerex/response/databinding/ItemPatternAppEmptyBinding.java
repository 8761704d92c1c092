/*
 * Binds the item_pattern_app_empty layout to typed fields: a LinearLayout that is both the root
 * and llEmptyApp, plus the tv_add TextView. Both inflate overloads end in bind. bind looks up the
 * child view and throws before building the object if it is absent, so a returned binding never
 * holds a null field. Each method opens with AppMethodBeat.i and closes with AppMethodBeat.o under
 * one shared number, and the closing call runs before every return and throw so the pair stays
 * balanced.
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

public final class ItemPatternAppEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyApp;

  @NonNull
  public final TextView tvAdd;

  /**
   * The constructor only stores views; it is private so that instances come from bind, which has
   * already checked them.
   */
  private ItemPatternAppEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyApp, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.llEmptyApp = llEmptyApp;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13798);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(13798);
    return linearLayout;
  }

  @NonNull
  public static ItemPatternAppEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13788);
    // With a null parent, the inflated root gets no layout params from a container and is left
    // unattached.
    ItemPatternAppEmptyBinding itemPatternAppEmptyBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13788);
    return itemPatternAppEmptyBinding;
  }

  @NonNull
  public static ItemPatternAppEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13792);
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached; attaching is then done by hand below, and only when asked.
    View root = inflater.inflate(R.layout.item_pattern_app_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternAppEmptyBinding itemPatternAppEmptyBinding = bind(root);
    AppMethodBeat.o(13792);
    return itemPatternAppEmptyBinding;
  }

  @NonNull
  public static ItemPatternAppEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13795);
    // The root itself is the llEmptyApp view, so rootView and llEmptyApp end up as the same
    // object; the cast throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout llEmptyApp = (LinearLayout) rootView;

    TextView tvAdd = rootView.findViewById(R.id.tv_add);
    if (tvAdd == null) {
      // The message carries the resource name of the missing id, looked up through the view's
      // Resources.
      String missingId = rootView.getResources().getResourceName(R.id.tv_add);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(13795);
      throw nullPointerException;
    }

    ItemPatternAppEmptyBinding itemPatternAppEmptyBinding = new ItemPatternAppEmptyBinding((LinearLayout) rootView, llEmptyApp,
        tvAdd);
    AppMethodBeat.o(13795);
    return itemPatternAppEmptyBinding;
  }
}
