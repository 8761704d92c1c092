/*
 * Binds the item_study_resource layout, a ConstraintLayout root whose children are a card view, an
 * image view, four text views and an included sub-layout. bind resolves each child by ID in a
 * fixed order. The included view is handed to ItemStudyResourceHintBinding.bind so that its own
 * children are checked too, and the resulting nested holder is stored instead of the raw view. A
 * missing child, here or inside the included layout, stops binding with a NullPointerException.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

/**
 * 学习资源实体列表Item
 */
public final class ItemStudyResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPic;

  @NonNull
  public final ImageView ivPic;

  /**
   * A nested holder rather than a view; its getRoot() returns the view found under
   * R.id.layout_hint.
   */
  @NonNull
  public final ItemStudyResourceHintBinding layoutHint;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvGradeEtc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ItemStudyResourceBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvPic,
      @NonNull ImageView ivPic, @NonNull ItemStudyResourceHintBinding layoutHint,
      @NonNull TextView tvAuthor, @NonNull TextView tvGradeEtc, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvPic = cvPic;
    this.ivPic = ivPic;
    this.layoutHint = layoutHint;
    this.tvAuthor = tvAuthor;
    this.tvGradeEtc = tvGradeEtc;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The addView below attaches the tree and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_study_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyResourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the ID being searched, so after a break, for example when tv_author is absent, the
    // message names tv_author and the lookups after it are skipped.
    missingId: {
      id = R.id.cv_pic;
      CardView cvPic = rootView.findViewById(R.id.cv_pic);
      if (cvPic == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(R.id.iv_pic);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping
      // happens in the next step.
      View layoutHint = rootView.findViewById(R.id.layout_hint);
      if (layoutHint == null) {
        break missingId;
      }
      // This call can throw on its own, because the nested bind casts the view to ConstraintLayout
      // and reports a missing child with that child's ID rather than R.id.layout_hint.
      ItemStudyResourceHintBinding binding_layoutHint = ItemStudyResourceHintBinding.bind(layoutHint);

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(R.id.tv_author);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_grade_etc;
      TextView tvGradeEtc = rootView.findViewById(R.id.tv_grade_etc);
      if (tvGradeEtc == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested bind, succeeded.
      return new ItemStudyResourceBinding((ConstraintLayout) rootView, cvPic, ivPic,
          binding_layoutHint, tvAuthor, tvGradeEtc, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
