/*
 * Wraps the loading layout: a RelativeLayout root holding a FrameLayout and a message TextView.
 * The inflate overloads inflate the layout detached, attach it on request and call bind. bind
 * looks up the two children in order and throws NullPointerException for the first one not found.
 * AppMethodBeat.i and o pairs with one number per method bracket every method body, closing on
 * both the return and the throw paths.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 加载中布局
 */
public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id under the root. The root is a RelativeLayout and this field is a FrameLayout, so
   * the two can never be the same view.
   */
  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView tvMessage;

  private LayoutLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout loadingLayout, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13473);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13473);
    return root;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13454);
    LayoutLoadingBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13454);
    return binding;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13463);
    // attachToRoot is false here; the view is added with addView afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutLoadingBinding binding = bind(root);
    AppMethodBeat.o(13463);
    return binding;
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13469);
    // id holds the view currently looked up, for the error message
    int id = R.id.loading_layout;
    // The FrameLayout is checked first. If it is absent, the TextView is never looked up.
    FrameLayout loadingLayout = (FrameLayout)rootView.findViewById(R.id.loading_layout);
    if(loadingLayout != null) {
      // This id comes from the com.zalnerex.agora R class rather than this module's R, and the
      // layout must contain a view with it.
      id = com.zalnerex.agora.R.id.tv_message;
      TextView tvMessage = (TextView)rootView.findViewById(com.zalnerex.agora.R.id.tv_message);
      if(tvMessage != null) {
        // The cast requires a RelativeLayout root, otherwise it throws ClassCastException.
        LayoutLoadingBinding binding = new LayoutLoadingBinding((RelativeLayout)rootView,
            loadingLayout, tvMessage);
        AppMethodBeat.o(13469);
        return binding;
      }
    }
    // When loading_layout is found but tv_message is not, id already holds the agora tv_message
    // id, and getResourceName resolves that id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13469);
    throw exception;
  }
}
