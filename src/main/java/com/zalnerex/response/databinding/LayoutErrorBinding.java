/*
 * Wraps the layout_error view tree: a RelativeLayout root with an ImageView and a message
 * TextView, the same field set LayoutEmptyBinding has. bind resolves iv_img, then tv_message, and
 * either returns a binding or throws a NullPointerException naming the first missing id. Both
 * inflate overloads go through it.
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

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMessage;

  private LayoutErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13477);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13477);
    return root;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13460);
    LayoutErrorBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13460);
    return binding;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13465);
    // attach is false here so inflate returns the layout's root instead of parent; a requested
    // attach happens through addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutErrorBinding binding = bind(root);
    AppMethodBeat.o(13465);
    return binding;
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13474);
    // id of the view currently looked up, reported if it is missing
    int id;
    // Breaking from this block on a null lookup leaves id equal to the view just searched for,
    // which the message below reports.
    missingId: {
    id = R.id.iv_img;
    ImageView ivImg = rootView.findViewById(R.id.iv_img);
    if (ivImg == null) break missingId;
    // tv_message's id is taken from com.zalnerex.agora.R.
    id = com.zalnerex.agora.R.id.tv_message;
    TextView tvMessage = rootView.findViewById(com.zalnerex.agora.R.id.tv_message);
    if (tvMessage == null) break missingId;
    LayoutErrorBinding binding = new LayoutErrorBinding((RelativeLayout) rootView, ivImg, tvMessage);
    AppMethodBeat.o(13474);
    return binding;
    }
    // getResourceName turns the stored id into its full resource name for the message; the exit
    // trace call follows before the throw.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(13474);
  throw exception;}
}
