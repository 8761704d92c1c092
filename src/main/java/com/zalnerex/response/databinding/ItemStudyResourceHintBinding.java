/*
 * Binds the item_study_resource_hint layout, a ConstraintLayout root with an image view, three
 * text views and a plain View. It can be inflated on its own or bound to an existing tree.
 * ItemStudyResourceBinding calls bind on the view it finds under R.id.layout_hint, so that view
 * must be a ConstraintLayout and must contain all five child IDs.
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

public final class ItemStudyResourceHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final TextView tvKeyHint;

  @NonNull
  public final TextView tvKeyHintCount;

  @NonNull
  public final TextView tvKeyHintMore;

  /**
   * Typed as the base View class, so any view type carrying the ID v_key_background is accepted.
   */
  @NonNull
  public final View vKeyBackground;

  private ItemStudyResourceHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivKey, @NonNull TextView tvKeyHint, @NonNull TextView tvKeyHintCount,
      @NonNull TextView tvKeyHintMore, @NonNull View vKeyBackground) {
    this.rootView = rootView;
    this.ivKey = ivKey;
    this.tvKeyHint = tvKeyHint;
    this.tvKeyHintCount = tvKeyHintCount;
    this.tvKeyHintMore = tvKeyHintMore;
    this.vKeyBackground = vKeyBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyResourceHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyResourceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is left to the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_study_resource_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyResourceHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records the ID before searching. Breaking out at tv_key_hint_count, for example,
    // leaves id set to that ID and skips the remaining two lookups.
    missingId: {
      id = R.id.iv_key;
      ImageView ivKey = rootView.findViewById(R.id.iv_key);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.tv_key_hint;
      TextView tvKeyHint = rootView.findViewById(R.id.tv_key_hint);
      if (tvKeyHint == null) {
        break missingId;
      }

      id = R.id.tv_key_hint_count;
      TextView tvKeyHintCount = rootView.findViewById(R.id.tv_key_hint_count);
      if (tvKeyHintCount == null) {
        break missingId;
      }

      id = R.id.tv_key_hint_more;
      TextView tvKeyHintMore = rootView.findViewById(R.id.tv_key_hint_more);
      if (tvKeyHintMore == null) {
        break missingId;
      }

      id = R.id.v_key_background;
      View vKeyBackground = rootView.findViewById(R.id.v_key_background);
      if (vKeyBackground == null) {
        break missingId;
      }

      return new ItemStudyResourceHintBinding((ConstraintLayout) rootView, ivKey, tvKeyHint,
          tvKeyHintCount, tvKeyHintMore, vKeyBackground);
    }
    // Converts the recorded ID to its resource name. When called from ItemStudyResourceBinding,
    // the message therefore names the missing child of the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
