/*
 * Binds the item_contact_parent layout, whose root is a ConstraintLayout, to a single typed field
 * for the contact name text view. The inflate overloads inflate the layout, optionally attach it
 * to a parent, and pass the root to bind. bind requires tv_contact_name to be present and throws a
 * NullPointerException naming it if it is not.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvContactName;

  private ItemContactParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvContactName) {
    this.rootView = rootView;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactParentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12915);
    ItemContactParentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12915);
    return binding;
  }

  @NonNull
  public static ItemContactParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(12919);
    // Passing parent with attach set to false gives the root layout parameters without adding it;
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactParentBinding binding = bind(root);
    AppMethodBeat.o(12919);
    return binding;

  }

  @NonNull
  public static ItemContactParentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12926);
    int id;
    missingId: {
      // With a single required view, a failure here always reports tv_contact_name.
      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
      if (tvContactName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      ItemContactParentBinding binding = new ItemContactParentBinding((ConstraintLayout) rootView,
          tvContactName);
      AppMethodBeat.o(12926);
      return binding;
    }
    // The message ends with the "package:id/tv_contact_name" form from getResourceName, and the
    // trace span is closed before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12926);
    throw e;
  }
}
