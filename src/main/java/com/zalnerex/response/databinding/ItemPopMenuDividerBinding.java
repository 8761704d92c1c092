/*
 * Wraps the item_pop_menu_divider layout, whose root view is itself the divider, so rootView and
 * divider refer to the same View. bind only rejects a null root, then passes that one view for
 * both constructor arguments. inflate builds the tree, optionally attaches it, and then calls
 * bind.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemPopMenuDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  private ItemPopMenuDividerBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot has no AppMethodBeat trace calls and just returns the stored root.
    return rootView;
  }

  @NonNull
  public static ItemPopMenuDividerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13756);
    ItemPopMenuDividerBinding itemPopMenuDividerBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13756);
    return itemPopMenuDividerBinding;
  }

  @NonNull
  public static ItemPopMenuDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13760);
    // Inflating against parent with false gives layout params without attaching; the manual
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop_menu_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPopMenuDividerBinding itemPopMenuDividerBinding = bind(root);
    AppMethodBeat.o(13760);
    return itemPopMenuDividerBinding;
  }

  @NonNull
  public static ItemPopMenuDividerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13766);
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(13766);
      throw nullPointerException;
    }

    // No cast is done because the root is kept as a plain View, so the root of any view type is
    // accepted.
    ItemPopMenuDividerBinding itemPopMenuDividerBinding = new ItemPopMenuDividerBinding(rootView, rootView);
    AppMethodBeat.o(13766);
    return itemPopMenuDividerBinding;
  }
}
