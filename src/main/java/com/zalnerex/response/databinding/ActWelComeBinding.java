/*
 * Inflates and binds the act_wel_come layout, a LinearLayout root with an ImageView and a
 * TextView. bind looks up iv_logo and then tv_version. It exposes the root view twice, through
 * getRoot and through the public field root. A missing child ends in a NullPointerException that
 * carries that child's resource name.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActWelComeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Same object as rootView. bind fills it from the root itself rather than from a lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvVersion;

  private ActWelComeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout root, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.root = root;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13023);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13023);
    return root;
  }

  @NonNull
  public static ActWelComeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13011);
    ActWelComeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13011);
    return binding;
  }

  @NonNull
  public static ActWelComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13015);
    // Inflated detached even when a parent is given, so the parent is used only for layout params
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.act_wel_come, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActWelComeBinding binding = bind(root);
    AppMethodBeat.o(13015);
    return binding;
  }

  @NonNull
  public static ActWelComeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13021);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      // No null check is needed because rootView is already known. The cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }

      ActWelComeBinding binding = new ActWelComeBinding((LinearLayout) rootView, ivLogo, root, tvVersion);
      AppMethodBeat.o(13021);
      return binding;
    }

    // At this point id holds whichever of iv_logo or tv_version was assigned last before the
    // break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13021);
    throw exception;
  }
}
