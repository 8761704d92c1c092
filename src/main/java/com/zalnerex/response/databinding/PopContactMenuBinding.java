/*
 * Binds the pop_contact_menu layout, a LinearLayout root that also serves as dialogRoot, with an
 * ImageView ivSjx and a LinearLayout menuLayout inside. inflate builds the tree and calls bind.
 * bind takes the root as dialogRoot, looks up the two children in order, and throws a
 * NullPointerException naming the first one not found.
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

public final class PopContactMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final ImageView ivSjx;

  @NonNull
  public final LinearLayout menuLayout;

  private PopContactMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogRoot,
      @NonNull ImageView ivSjx, @NonNull LinearLayout menuLayout) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.ivSjx = ivSjx;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13158);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13158);
    return root;
  }

  @NonNull
  public static PopContactMenuBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13141);
    PopContactMenuBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(13141);
    return binding;
  }

  @NonNull
  public static PopContactMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13143);
    // The parent, when present, only shapes the root's layout params here; the addView below is
    // controlled by attachToParent.
    View view = inflater.inflate(R.layout.pop_contact_menu, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PopContactMenuBinding binding = bind(view);
    AppMethodBeat.o(13143);
    return binding;
  }

  @NonNull
  public static PopContactMenuBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13152);
    // Taking the root as dialogRoot needs no lookup. A root of another class fails with
    // ClassCastException before either child is searched.
    LinearLayout dialogRoot = (LinearLayout) rootView;
    // Lookup order is iv_sjx, then menu_layout. A missing iv_sjx leaves id at R.id.iv_sjx and
    // skips the second lookup.
    int id = R.id.iv_sjx;
    ImageView ivSjx = (ImageView) rootView.findViewById(R.id.iv_sjx);
    if(ivSjx != null) {
      id = R.id.menu_layout;
      // Cast to LinearLayout, unlike PopContactCommonMenuBinding, which casts R.id.menu_layout to
      // SizeFrameLayout.
      LinearLayout menuLayout = (LinearLayout) rootView.findViewById(R.id.menu_layout);
      if(menuLayout != null) {
        PopContactMenuBinding binding = new PopContactMenuBinding((LinearLayout) rootView, dialogRoot, ivSjx, menuLayout);
        AppMethodBeat.o(13152);
        return binding;
      }
    }

    // Reached when either lookup returned null. The recorded id's resource name is placed in the
    // exception message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId1);
    AppMethodBeat.o(13152);
    throw e;
  }
}
