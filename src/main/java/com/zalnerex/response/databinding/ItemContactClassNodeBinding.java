/*
 * Binds the item_contact_class_node layout, whose root is a ConstraintLayout, to typed fields for
 * a choice image, an icon, and two text views. The inflate overloads lead into bind, which
 * resolves each child by ID and builds the binding only if all four exist. If one is missing, bind
 * throws a NullPointerException naming the first ID it could not find. Matching AppMethodBeat.i
 * and o calls bracket each public method on every exit path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactClassNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoice;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvContactSchool;

  private ItemContactClassNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChoice, @NonNull ImageView ivIcon,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView tvContactSchool) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.ivIcon = ivIcon;
    this.tvContactName = tvContactName;
    this.tvContactSchool = tvContactSchool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactClassNodeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13088);
    ItemContactClassNodeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13088);
    return binding;
  }

  @NonNull
  public static ItemContactClassNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(13095);
    // Inflating with attach set to false keeps the root detached; it is added to parent only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_contact_class_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactClassNodeBinding binding = bind(root);
    AppMethodBeat.o(13095);
    return binding;

  }

  @NonNull
  public static ItemContactClassNodeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13107);
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      // Lookups run in the order iv_choice, iv_icon, tv_contact_name, tv_contact_school; a missing
      // iv_choice is reported even if the other three views are also absent.
      id = R.id.iv_choice;
      AppCompatImageView ivChoice = rootView.findViewById(R.id.iv_choice);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_school;
      AppCompatTextView tvContactSchool = rootView.findViewById(R.id.tv_contact_school);
      if (tvContactSchool == null) {
        break missingId;
      }

      // This step is reached only when all four lookups returned views; the root cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      ItemContactClassNodeBinding binding = new ItemContactClassNodeBinding(
          (ConstraintLayout) rootView, ivChoice, ivIcon, tvContactName, tvContactSchool);
      AppMethodBeat.o(13107);
      return binding;
    }
    // getResourceName gives the "package:id/name" form of the failed ID, for example
    // "<package>:id/tv_contact_school".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13107);
    throw e;
  }
}
