/*
 * Binds the fragment_webview layout to typed fields. inflate builds the view tree from that
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up the avatar
 * ImageView and the WebView by ID and stores them with the ConstraintLayout root. Each method
 * opens and closes with an AppMethodBeat.i and AppMethodBeat.o pair carrying the same number, and
 * every exit, the throw included, makes the closing call first.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeaderAvatar;

  @NonNull
  public final WebView webView;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeaderAvatar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivHeaderAvatar = ivHeaderAvatar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13245);
    ConstraintLayout varView = this.rootView;
    AppMethodBeat.o(13245);
    return varView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13229);
    // With a null parent the inflated root gets no layout params from a parent and is attached to
    // nothing.
    FragmentWebviewBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(13229);
    return varView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13237);
    // False is always passed, so the inflater uses parent only for layout params; attaching is
    // done by hand below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentWebviewBinding varView = bind(root);
    AppMethodBeat.o(13237);
    return varView;
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13243);
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_header_avatar;
      ImageView ivHeaderAvatar = rootView.findViewById(id);
      if (ivHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      FragmentWebviewBinding varView = new FragmentWebviewBinding((ConstraintLayout) rootView,
          ivHeaderAvatar, webView);
      AppMethodBeat.o(13243);
      return varView;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException varNpe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13243);
    throw varNpe;
  }
}
