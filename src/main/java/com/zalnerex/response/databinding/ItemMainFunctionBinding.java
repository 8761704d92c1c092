/*
 * Binds a function-item layout, a ConstraintLayout root with an icon, a marker view and a label,
 * to typed references. inflate builds the view and passes it to bind. bind looks up the three
 * children by id and either returns an instance with all three set or throws a
 * NullPointerException naming the first one not found.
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

public final class ItemMainFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView tvFunction;

  /**
   * Private, so instances come only from bind after all three views are found.
   */
  private ItemMainFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFunction,
      @NonNull View redPoint, @NonNull TextView tvFunction) {
    this.rootView = rootView;
    this.ivFunction = ivFunction;
    this.redPoint = redPoint;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind always sees the item root; attaching, if asked for, is done
    // below.
    View root = inflater.inflate(R.layout.item_main_function, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainFunctionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup. For example, if red_point is missing, iv_function passes,
    // the block breaks, and the error names red_point.
    missingId: {
      id = R.id.iv_function;
      ImageView ivFunction = rootView.findViewById(id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = rootView.findViewById(id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemMainFunctionBinding((ConstraintLayout) rootView, ivFunction, redPoint,
          tvFunction);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
