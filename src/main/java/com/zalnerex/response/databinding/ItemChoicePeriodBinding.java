/*
 * Wraps the item_choice_period layout, a ConstraintLayout with two ImageViews, in a typed holder.
 * inflate builds the tree and hands the root to bind, which finds iv_check and then iv_model_bg.
 * bind throws a NullPointerException naming the first of these that is absent; otherwise it
 * returns the holder, whose fields never change.
 */
package com.zalnerex.response.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemChoicePeriodBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivModelBg;

  @NonNull
  @Override
  public View getRoot() {
    // getRoot and getRootLayout return the same object; getRootLayout keeps the ConstraintLayout
    // type.
    AppMethodBeat.i(14233);
    ConstraintLayout constraintLayout = getRootLayout();
    AppMethodBeat.o(14233);
    return constraintLayout;
  }

  private ItemChoicePeriodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivModelBg) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivModelBg = ivModelBg;
  }

  public ConstraintLayout getRootLayout() {
      return rootView;
  }

  @NonNull
  public static ItemChoicePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13382);
    ItemChoicePeriodBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13382);
    return inflate;
  }

  @NonNull
  public static ItemChoicePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13386);
    // The inflater never attaches: parent only supplies layout parameters, and passing
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_choice_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemChoicePeriodBinding bind = bind(root);
    AppMethodBeat.o(13386);
    return bind;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemChoicePeriodBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14231);
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the view that was not found.
      // If both views are absent, only iv_check is reported.
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_model_bg;
      ImageView ivModelBg = rootView.findViewById(id);
      if (ivModelBg == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ItemChoicePeriodBinding rst = new ItemChoicePeriodBinding((ConstraintLayout) rootView, ivCheck,
          ivModelBg);
      AppMethodBeat.o(14231);
      return rst;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14231);
    throw nullPointerException;
  }
}
