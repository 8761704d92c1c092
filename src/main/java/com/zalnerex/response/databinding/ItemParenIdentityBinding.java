/*
 * Binds the item_paren_identity layout: two ImageViews, two plain Views and a TextView under a
 * ConstraintLayout root. Callers either inflate, which creates the root detached, optionally
 * attaches it to parent and then binds it, or call bind on a view they already hold. bind checks
 * the five ids in a fixed order and constructs the binding only when all are present; otherwise it
 * throws, naming the first absent id. AppMethodBeat entry and exit calls with a shared number
 * surround each public method's work.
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

public final class ItemParenIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Held as a plain View, so whatever view type carries iv_select_bg satisfies bind.
   */
  @NonNull
  public final View ivSelectBg;

  @NonNull
  public final TextView tvIdentityName;

  @NonNull
  public final View viewPlace;

  private ItemParenIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIdentity, @NonNull ImageView ivSelect, @NonNull View ivSelectBg,
      @NonNull TextView tvIdentityName, @NonNull View viewPlace) {
    this.rootView = rootView;
    this.ivIdentity = ivIdentity;
    this.ivSelect = ivSelect;
    this.ivSelectBg = ivSelectBg;
    this.tvIdentityName = tvIdentityName;
    this.viewPlace = viewPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(12951);
    ConstraintLayout constraintLayout = rootView;
    AppMethodBeat.o(12951);
    return constraintLayout;
  }

  @NonNull
  public static ItemParenIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12939);
    // Same as the three-argument form with no parent: the root is returned unattached.
    ItemParenIdentityBinding itemParenIdentityBinding = inflate(inflater, null, false);
    AppMethodBeat.o(12939);
    return itemParenIdentityBinding;
  }

  @NonNull
  public static ItemParenIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12941);
    View root = inflater.inflate(R.layout.item_paren_identity, parent, false);
    // attachToParent true with a null parent fails at addView, before anything is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemParenIdentityBinding itemParenIdentityBinding = ItemParenIdentityBinding.bind(root);
    AppMethodBeat.o(12941);
    return itemParenIdentityBinding;
  }

  @NonNull
  public static ItemParenIdentityBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12949);
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id tracks the view being looked up, so a break reports that exact one. For example, if
    // tv_identity_name is missing, three lookups succeed, id equals R.id.tv_identity_name, and
    // view_place is never searched.
    missingId: {
      id = R.id.iv_identity;
      ImageView ivIdentity = rootView.findViewById(R.id.iv_identity);
      if (ivIdentity == null) {
        break missingId;
      }

      // This id belongs to another package's R class. It is looked up in this layout's tree like
      // the others.
      id = com.xh.letterpar.R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(com.xh.letterpar.R.id.iv_select);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      View ivSelectBg = rootView.findViewById(R.id.iv_select_bg);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.tv_identity_name;
      TextView tvIdentityName = rootView.findViewById(R.id.tv_identity_name);
      if (tvIdentityName == null) {
        break missingId;
      }

      id = R.id.view_place;
      View viewPlace = rootView.findViewById(R.id.view_place);
      if (viewPlace == null) {
        break missingId;
      }

      // The bound view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      ItemParenIdentityBinding itemParenIdentityBinding = new ItemParenIdentityBinding(
          (ConstraintLayout) rootView, ivIdentity, ivSelect, ivSelectBg, tvIdentityName,
          viewPlace);
      AppMethodBeat.o(12949);
      return itemParenIdentityBinding;
    }
    // Only a break reaches here. The readable resource name of the failing id becomes part of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12949);
    throw e;
  }
}
