/*
 * Binds a FrameLayout that holds one ImageView. inflate loads the image layout and hands its root
 * to bind, which checks for the image view by ID. bind then wraps the root and the view in a new
 * binding, or throws a NullPointerException naming the missing ID.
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

public final class ItemImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  private ItemImageViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The i/o pair shares one number.
    AppMethodBeat.i(14110);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(14110);
    return root;
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14096);
    ItemImageViewBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(14096);
    return binding;
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14104);
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from the parent without adding it. The explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.item_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemImageViewBinding binding = bind(root);
    AppMethodBeat.o(14104);
    return binding;
  }

  @NonNull
  public static ItemImageViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14108);
    int id = R.id.iv_image;
    // The assignment fixes findViewById's generic result type. A view with this ID that is not an
    // ImageView therefore causes a ClassCastException instead of reaching the null branch.
    ImageView ivImage = rootView.findViewById(id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(14108);
      throw exception;
    } else {
      ItemImageViewBinding binding = new ItemImageViewBinding((FrameLayout)rootView, ivImage);
      AppMethodBeat.o(14108);
      return binding;
    }
  }
}
