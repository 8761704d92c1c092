/*
 * Binds the item_relation_apply layout: a ConstraintLayout root holding one ImageView and five
 * TextViews. The inflate overloads produce the root, and bind resolves the six children in a fixed
 * order before it builds the holder. The first missing child ends the search and raises a
 * NullPointerException naming that id. Lookups after it never run, and no partly filled binding is
 * ever returned.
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

/**
 * item_relation_apply.xml 布局的 {@link ViewBinding}。
 */
public final class ItemRelationApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRelationHead;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRelationDes;

  @NonNull
  public final TextView tvRelationName;

  @NonNull
  public final TextView tvState;

  /**
   * Private, reached only through bind, so each field is non-null once an instance exists.
   */
  private ItemRelationApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRelationHead, @NonNull TextView tvAgree, @NonNull TextView tvRefuse,
      @NonNull TextView tvRelationDes, @NonNull TextView tvRelationName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivRelationHead = ivRelationHead;
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
    this.tvRelationDes = tvRelationDes;
    this.tvRelationName = tvRelationName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(12993);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(12993);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRelationApplyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12975);
    ItemRelationApplyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12975);
    return binding;
  }

  @NonNull
  public static ItemRelationApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12982);
    // The parent is passed only for layout params, with attachToRoot false. addView attaches the
    // root when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_relation_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemRelationApplyBinding binding = bind(root);
    AppMethodBeat.o(12982);
    return binding;
  }

  @NonNull
  public static ItemRelationApplyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12989);
    int id;
    // Lookups go in the order of iv_relation_head, tv_agree, tv_refuse, tv_relation_des,
    // tv_relation_name, tv_state. id is reassigned before each lookup, so a break leaves it on the
    // failing one. For example, if tv_refuse is absent, the search stops at the third lookup, and
    // the message names tv_refuse even when later ids are missing too.
    missingId: {
      id = R.id.iv_relation_head;
      ImageView ivRelationHead = rootView.findViewById(id);
      if (ivRelationHead == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_relation_des;
      TextView tvRelationDes = rootView.findViewById(id);
      if (tvRelationDes == null) {
        break missingId;
      }

      id = R.id.tv_relation_name;
      TextView tvRelationName = rootView.findViewById(id);
      if (tvRelationName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      AppMethodBeat.o(12989);
      // The root is cast to ConstraintLayout only after all six children are found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ItemRelationApplyBinding((ConstraintLayout) rootView, ivRelationHead, tvAgree,
          tvRefuse, tvRelationDes, tvRelationName, tvState);
    }
    // Resolves the id to its resource name for the message. This path runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    // The exit marker is recorded before the throw so the entry and exit pair stays balanced.
    AppMethodBeat.o(12989);
    throw npe;
  }
}
