/*
 * Wraps the item_relation_apply_title layout, whose binding exposes only its FrameLayout root and
 * no child views. The inflate overloads create the root and pass it to bind, which null-checks and
 * casts it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * item_relation_apply_title.xml 布局的 {@link ViewBinding}。
 */
public final class ItemRelationApplyTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRelationApplyTitleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13834);
    FrameLayout root = getRootView();
    AppMethodBeat.o(13834);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRelationApplyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13823);
    ItemRelationApplyTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13823);
    return binding;
  }

  @NonNull
  public static ItemRelationApplyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13828);
    // Inflates with attachToRoot false so the parent supplies layout params only. The addView
    // below attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_relation_apply_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemRelationApplyTitleBinding binding = bind(root);
    AppMethodBeat.o(13828);
    return binding;
  }

  @NonNull
  public static ItemRelationApplyTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13833);
    // A null root throws NullPointerException with the message "rootView". The exit marker is
    // recorded before the throw so the pair stays balanced.
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(13833);
      throw npe;
    }

    AppMethodBeat.o(13833);
    // No children are looked up, so the only way this path fails is a ClassCastException when the
    // root is not a FrameLayout.
    return new ItemRelationApplyTitleBinding((FrameLayout) rootView);
  }
}
