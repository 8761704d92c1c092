/*
 * Gives typed access to the views of the layout_quote layout: a ConstraintLayout root that holds a
 * nested ConstraintLayout, an ImageView and two TextViews. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up each child by id in a fixed order and calls the
 * private constructor only after all four are found, so no child field of a built binding is null.
 * A missing child makes bind throw a NullPointerException naming the first id not found. A root
 * that is not a ConstraintLayout fails the cast with a ClassCastException.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutQuoteBinding implements ViewBinding {
  /**
   * The inflated layout root, the same object bind received; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clQuoteImage;

  @NonNull
  public final ImageView ivQuoteImage;

  @NonNull
  public final TextView tvQuoteImageName;

  @NonNull
  public final TextView tvQuoteText;

  private LayoutQuoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clQuoteImage, @NonNull ImageView ivQuoteImage,
      @NonNull TextView tvQuoteImageName, @NonNull TextView tvQuoteText) {
    this.rootView = rootView;
    this.clQuoteImage = clQuoteImage;
    this.ivQuoteImage = ivQuoteImage;
    this.tvQuoteImageName = tvQuoteImageName;
    this.tvQuoteText = tvQuoteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13211);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13211);
    return root;
  }

  @NonNull
  public static LayoutQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13190);
    // With a null parent the inflater has no parent to build layout params from, so the root comes
    // back detached and without them.
    LayoutQuoteBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13190);
    return binding;
  }

  @NonNull
  public static LayoutQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13194);
    // attachToRoot is always false here so that the call returns the layout root, not the parent,
    // since bind needs that root; the parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_quote, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }

    LayoutQuoteBinding binding = bind(root);
    AppMethodBeat.o(13194);
    return binding;
  }

  @NonNull
  public static LayoutQuoteBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13207);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break out of this block skips the success return and lands on the error path with id still
    // set to the lookup that failed; for example, if iv_quote_image is absent, id holds
    // R.id.iv_quote_image and the message names that entry.
    missingId: {
      id = R.id.cl_quote_image;
      ConstraintLayout clQuoteImage = rootView.findViewById(id);
      if (clQuoteImage == null) {
        break missingId;
      }

      id = R.id.iv_quote_image;
      ImageView ivQuoteImage = rootView.findViewById(id);
      if (ivQuoteImage == null) {
        break missingId;
      }

      id = R.id.tv_quote_image_name;
      TextView tvQuoteImageName = rootView.findViewById(id);
      if (tvQuoteImageName == null) {
        break missingId;
      }

      id = R.id.tv_quote_text;
      TextView tvQuoteText = rootView.findViewById(id);
      if (tvQuoteText == null) {
        break missingId;
      }

      LayoutQuoteBinding binding = new LayoutQuoteBinding((ConstraintLayout)rootView, clQuoteImage, ivQuoteImage, tvQuoteImageName, tvQuoteText);
      AppMethodBeat.o(13207);
      return binding;
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13207);
    throw exception;
  }
}
