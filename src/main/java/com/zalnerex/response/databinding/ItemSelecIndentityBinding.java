/*
 * Binds the item_selec_indentity layout, a ConstraintLayout root holding two image views and one
 * text view, each exposed as a final public field. inflate creates the tree and delegates to bind,
 * which resolves the three children by ID and throws if any is absent, so a returned holder always
 * has every field set.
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

import com.zalnerex.response.R;

/**
 * 切换身份的实体
 */
public final class ItemSelecIndentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  private ItemSelecIndentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ImageView ivSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelecIndentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelecIndentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so
    // passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_selec_indentity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelecIndentityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block is left early at the first missing child, and id then holds that child's
    // ID. For example, it is R.id.iv_selected when only iv_header was found.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(R.id.iv_selected);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelecIndentityBinding((ConstraintLayout) rootView, ivHeader, ivSelected,
          tvName);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
