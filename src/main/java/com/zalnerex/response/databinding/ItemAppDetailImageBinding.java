/*
 * Binds item_app_detail_image, a LinearLayout root with the ivAppDetail ImageView and a viewLine
 * View. The root from inflate goes to bind, which requires iv_app_detail and then view_line. On
 * success bind returns the binding; otherwise the first missing ID becomes the message of a
 * NullPointerException. AppMethodBeat.i and AppMethodBeat.o pairs with a shared number bracket
 * each method.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemAppDetailImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppDetail;

  @NonNull
  public final View viewLine;

  private ItemAppDetailImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAppDetail, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAppDetail = ivAppDetail;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13615);
    LinearLayout varView = this.rootView;
    AppMethodBeat.o(13615);
    return varView;
  }

  @NonNull
  public static ItemAppDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13606);
    // No parent and no attach: the caller gets a detached root and must add it to a view itself.
    ItemAppDetailImageBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(13606);
    return varView;
  }

  @NonNull
  public static ItemAppDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13607);
    // Attaching is done by addView rather than the inflater, so a true attachToParent with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_app_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppDetailImageBinding varView = bind(root);
    AppMethodBeat.o(13607);
    return varView;
  }

  @NonNull
  public static ItemAppDetailImageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13613);
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      ImageView ivAppDetail = rootView.findViewById(R.id.iv_app_detail);
      if (ivAppDetail == null) {
        id = R.id.iv_app_detail;
        break missingId;
      }

      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      ItemAppDetailImageBinding varView = new ItemAppDetailImageBinding((LinearLayout) rootView,
          ivAppDetail, viewLine);
      AppMethodBeat.o(13613);
      return varView;
    }
    // Example: if iv_app_detail is found but view_line is not, id was set to R.id.view_line in the
    // branch above, and the message ends with that ID's resource name, of the form
    // package:id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException varNpe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13613);
    throw varNpe;
  }
}
