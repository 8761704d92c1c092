/*
 * Binds a ConstraintLayout item made of two ImageViews and a TextView. Both inflate overloads
 * route through bind, which requires all three child IDs in the order background, icon, count. The
 * binding is built only when every lookup succeeds; otherwise one shared exit throws a
 * NullPointerException for the ID that failed.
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

public final class ItemLetterEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgLetterEntrance;

  @NonNull
  public final ImageView ivLetterEntrance;

  @NonNull
  public final TextView tvLetterCount;

  private ItemLetterEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgLetterEntrance, @NonNull ImageView ivLetterEntrance,
      @NonNull TextView tvLetterCount) {
    this.rootView = rootView;
    this.bgLetterEntrance = bgLetterEntrance;
    this.ivLetterEntrance = ivLetterEntrance;
    this.tvLetterCount = tvLetterCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13131);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13131);
    return root;
  }

  @NonNull
  public static ItemLetterEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13117);
    ItemLetterEntranceBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13117);
    return binding;
  }

  @NonNull
  public static ItemLetterEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13122);
    // attachToRoot is always false here, and attaching happens through the addView below. That
    // call expects parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_letter_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemLetterEntranceBinding binding = bind(root);
    AppMethodBeat.o(13122);
    return binding;
  }

  @NonNull
  public static ItemLetterEntranceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13130);
    int id = R.id.bg_letter_entrance;
    ImageView bgLetterEntrance = rootView.findViewById(id);
    if (bgLetterEntrance != null) {
      // Each reassignment of id comes before its lookup, so a branch that falls through leaves the
      // failed ID in id. For example, with bg_letter_entrance present but iv_letter_entrance
      // absent, the exception names iv_letter_entrance and tv_letter_count is never looked up.
      id = R.id.iv_letter_entrance;
      ImageView ivLetterEntrance = rootView.findViewById(id);
      if (ivLetterEntrance != null) {
        id = R.id.tv_letter_count;
        TextView tvLetterCount = rootView.findViewById(id);
        if (tvLetterCount != null) {
          ItemLetterEntranceBinding binding = new ItemLetterEntranceBinding((ConstraintLayout)rootView, bgLetterEntrance, ivLetterEntrance, tvLetterCount);
          AppMethodBeat.o(13130);
          return binding;
        }
      }
    }
    // Reached by falling out of any nested if. o is called before throwing so this exit also pairs
    // with the i at entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13130);
    throw exception;
  }
}
