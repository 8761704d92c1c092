/*
 * Binds the item_recent_app layout: a FrameLayout root holding an ImageView with id
 * iv_recent_icon. inflate builds the tree, attaches it to the parent only when asked, and then
 * calls bind. bind either returns a holder with both references set or throws NullPointerException
 * naming the missing id.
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

/**
 * item_recent_app.xml 布局的 {@link ViewBinding}。
 */
public final class ItemRecentAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRecentIcon;

  /**
   * Private, and called only from bind, so each instance holds views that were already found.
   */
  private ItemRecentAppBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRecentIcon) {
    this.rootView = rootView;
    this.ivRecentIcon = ivRecentIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13187);
    FrameLayout root = getRootView();
    AppMethodBeat.o(13187);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRecentAppBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13164);
    ItemRecentAppBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13164);
    return binding;
  }

  @NonNull
  public static ItemRecentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13177);
    // attachToRoot is false so that the parent only shapes the root's layout params. Attaching
    // happens through addView, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_recent_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemRecentAppBinding binding = bind(root);
    AppMethodBeat.o(13177);
    return binding;
  }

  @NonNull
  public static ItemRecentAppBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13186);
    int id;
    missingId: {
      // Only one child is required. If findViewById returns null, control leaves the labeled block
      // with id still set to iv_recent_icon.
      id = R.id.iv_recent_icon;
      ImageView ivRecentIcon = rootView.findViewById(id);
      if (ivRecentIcon == null) {
        break missingId;
      }

      AppMethodBeat.o(13186);
      // The FrameLayout cast throws ClassCastException when the supplied root is another view
      // type.
      return new ItemRecentAppBinding((FrameLayout) rootView, ivRecentIcon);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(13186);
    throw npe;
  }
}
