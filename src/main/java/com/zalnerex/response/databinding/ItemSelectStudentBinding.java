/*
 * Binds the item_select_student layout, giving typed access to two AppCompat image views and two
 * AppCompat text views under a ConstraintLayout root. Callers either inflate a fresh tree,
 * optionally adding it to a parent, or pass an existing tree to bind, and both paths end in the
 * same lookup sequence. A holder is built only once all four children are found, so its non-null
 * annotations hold for every instance.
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

import com.zalnerex.response.R;

public final class ItemSelectStudentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoice;

  @NonNull
  public final AppCompatImageView ivContactAvatar;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvContactSchool;

  private ItemSelectStudentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChoice, @NonNull AppCompatImageView ivContactAvatar,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView tvContactSchool) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactName = tvContactName;
    this.tvContactSchool = tvContactSchool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with the parent to get layout params, but the inflater never attaches
    // it. The check that follows does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order: iv_choice, iv_contact_avatar, tv_contact_name,
    // tv_contact_school. id is updated before each one, so after a break it names the first view
    // missing and the later views are not searched.
    missingId: {
      id = R.id.iv_choice;
      // Results are assigned to AppCompat types, so a view with a matching ID but another class
      // fails with ClassCastException rather than the missing-view error.
      AppCompatImageView ivChoice = rootView.findViewById(R.id.iv_choice);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.iv_contact_avatar;
      AppCompatImageView ivContactAvatar = rootView.findViewById(R.id.iv_contact_avatar);
      if (ivContactAvatar == null) {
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

      return new ItemSelectStudentBinding((ConstraintLayout) rootView, ivChoice, ivContactAvatar,
          tvContactName, tvContactSchool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
