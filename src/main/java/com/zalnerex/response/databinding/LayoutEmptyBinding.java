/*
 * Wraps the layout_empty view tree: a RelativeLayout root holding an ImageView and a message
 * TextView. inflate builds the tree and optionally adds it to parent. bind then resolves both
 * children by id, returning the binding or throwing a NullPointerException that names the first id
 * not found.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMessage;

  private LayoutEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13424);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13424);
    return root;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13408);
    LayoutEmptyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13408);
    return binding;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13410);
    // Inflating with attach false keeps the return value the layout root; addView below attaches
    // it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutEmptyBinding binding = bind(root);
    AppMethodBeat.o(13410);
    return binding;
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13421);
    // id of the view currently looked up, reported if it is missing
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; iv_img is
    // checked first, so if both are absent the message names iv_img.
    missingId: {
    id = R.id.iv_img;
    ImageView ivImg = rootView.findViewById(R.id.iv_img);
    if (ivImg == null) break missingId;
    // The tv_message id constant is read from com.zalnerex.agora.R.
    id = com.zalnerex.agora.R.id.tv_message;
    TextView tvMessage = rootView.findViewById(com.zalnerex.agora.R.id.tv_message);
    if (tvMessage == null) break missingId;
    // This cast throws ClassCastException unless the root is a RelativeLayout.
    LayoutEmptyBinding binding = new LayoutEmptyBinding((RelativeLayout) rootView, ivImg, tvMessage);
    AppMethodBeat.o(13421);
    return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(13421);
  throw exception;}
}
