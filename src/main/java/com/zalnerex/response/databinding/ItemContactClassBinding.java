/*
 * Binds the views of the item_contact_class layout, whose root is a ConstraintLayout, to typed
 * fields: one icon and four text views. Both inflate methods end in bind, which looks up each
 * child by ID in a fixed order and builds the binding only if all five are found. If one is
 * missing, bind throws a NullPointerException naming the first missing ID. Every public method
 * brackets its work with a matching AppMethodBeat.i and o pair.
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

public final class ItemContactClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSplit;

  private ItemContactClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCount, @NonNull TextView tvGrade, @NonNull TextView tvName,
      @NonNull TextView tvSplit) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvGrade = tvGrade;
    this.tvName = tvName;
    this.tvSplit = tvSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactClassBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13837);
    ItemContactClassBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13837);
    return binding;
  }

  @NonNull
  public static ItemContactClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(13840);
    // parent is used only for layout parameters here; attaching happens separately below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactClassBinding binding = bind(root);
    AppMethodBeat.o(13840);
    return binding;

  }

  @NonNull
  public static ItemContactClassBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13851);
    int id;
    // Lookups run in the order iv_icon, tv_count, tv_grade, tv_name, tv_split, and the first null
    // stops the sequence.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(R.id.tv_grade);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_split;
      TextView tvSplit = rootView.findViewById(R.id.tv_split);
      if (tvSplit == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the inflated root is not a ConstraintLayout.
      ItemContactClassBinding binding = new ItemContactClassBinding((ConstraintLayout) rootView,
          ivIcon, tvCount, tvGrade, tvName, tvSplit);
      AppMethodBeat.o(13851);
      return binding;
    }
    // For example, if tv_grade is absent, id still holds R.id.tv_grade, and the message reads
    // "Missing required view with ID: <package>:id/tv_grade"; later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13851);
    throw e;
  }
}
