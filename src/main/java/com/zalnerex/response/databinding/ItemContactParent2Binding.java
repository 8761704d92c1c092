/*
 * Binds the item_contact_parent2 layout, whose root is a ConstraintLayout, to two typed fields: an
 * image named ivInclude and a contact name text view. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind looks up both children by ID and builds
 * the binding only when both are found. Otherwise it throws a NullPointerException naming the
 * missing ID, closing its AppMethodBeat span before it throws.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactParent2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInclude;

  @NonNull
  public final AppCompatTextView tvContactName;

  private ItemContactParent2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInclude, @NonNull AppCompatTextView tvContactName) {
    this.rootView = rootView;
    this.ivInclude = ivInclude;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactParent2Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14202);
    ItemContactParent2Binding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14202);
    return binding;
  }

  @NonNull
  public static ItemContactParent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(14204);
    // The root is always inflated without being attached; it is added to parent afterwards only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_contact_parent2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactParent2Binding binding = bind(root);
    AppMethodBeat.o(14204);
    return binding;

  }

  @NonNull
  public static ItemContactParent2Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(14210);
    int id;
    missingId: {
      // iv_include is checked first, so if both views are missing, the error names iv_include.
      id = R.id.iv_include;
      AppCompatImageView ivInclude = rootView.findViewById(R.id.iv_include);
      if (ivInclude == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
      if (tvContactName == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      ItemContactParent2Binding binding = new ItemContactParent2Binding(
          (ConstraintLayout) rootView, ivInclude, tvContactName);
      AppMethodBeat.o(14210);
      return binding;
    }
    // id holds the last ID that was tried, either iv_include or tv_contact_name, and
    // getResourceName turns it into "package:id/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14210);
    throw e;
  }
}
