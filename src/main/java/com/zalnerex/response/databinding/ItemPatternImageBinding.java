/*
 * Binds the item_pattern_image layout, a FrameLayout root with one ImageView, ivIcon. The inflate
 * overloads produce the view tree and delegate to bind. bind does a single findViewById and throws
 * a NullPointerException naming iv_icon if that view is absent. With only one child there is no
 * labeled block: the error is built inline, and AppMethodBeat.o is called before the throw as well
 * as before the normal return.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemPatternImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Private, so every instance is created by bind after ivIcon has been found.
   */
  private ItemPatternImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(14160);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(14160);
    return frameLayout;
  }

  @NonNull
  public static ItemPatternImageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14151);
    ItemPatternImageBinding itemPatternImageBinding = inflate(inflater, null, false);
    AppMethodBeat.o(14151);
    return itemPatternImageBinding;
  }

  @NonNull
  public static ItemPatternImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14152);
    // The parent gives layout params while false keeps the view detached until the optional
    // addView below.
    View root = inflater.inflate(R.layout.item_pattern_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternImageBinding itemPatternImageBinding = bind(root);
    AppMethodBeat.o(14152);
    return itemPatternImageBinding;
  }

  @NonNull
  public static ItemPatternImageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14158);
    // Only one lookup is needed, so the failure path names R.id.iv_icon directly instead of
    // tracking the id in a variable.
    ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_icon);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(14158);
      throw nullPointerException;
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    ItemPatternImageBinding itemPatternImageBinding = new ItemPatternImageBinding((FrameLayout) rootView, ivIcon);
    AppMethodBeat.o(14158);
    return itemPatternImageBinding;
  }
}
