/*
 * Binds the item_rule layout: a ConstraintLayout root, which is exposed a second time as clLayout,
 * plus one ImageView and three TextViews. The inflate overloads create the root and hand it to
 * bind. bind first casts the root for clLayout and then resolves the four children in order. A
 * missing child ends the search with a NullPointerException naming it.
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

/**
 * item_rule.xml 布局的 {@link ViewBinding}。
 */
public final class ItemRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView ivRuleDetail;

  @NonNull
  public final TextView tvCanUse;

  @NonNull
  public final TextView tvDateInfo;

  @NonNull
  public final TextView tvForbidTime;

  /**
   * Private and reached only from bind, so rootView and clLayout are set to the same
   * ConstraintLayout instance.
   */
  private ItemRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull ImageView ivRuleDetail,
      @NonNull TextView tvCanUse, @NonNull TextView tvDateInfo, @NonNull TextView tvForbidTime) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.ivRuleDetail = ivRuleDetail;
    this.tvCanUse = tvCanUse;
    this.tvDateInfo = tvDateInfo;
    this.tvForbidTime = tvForbidTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13852);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(13852);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13838);
    ItemRuleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13838);
    return binding;
  }

  @NonNull
  public static ItemRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13841);
    // Inflates without attaching so the parent only contributes layout params. The explicit
    // addView attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemRuleBinding binding = bind(root);
    AppMethodBeat.o(13841);
    return binding;
  }

  @NonNull
  public static ItemRuleBinding bind(@NonNull View rootView) {
    // The clLayout cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing id can be reported.
    AppMethodBeat.i(13850);
    // The root layout itself serves as clLayout.
    ConstraintLayout clLayout = (ConstraintLayout) rootView;

    // Lookups go iv_rule_detail, tv_can_use, tv_date_info, tv_forbid_time, with id updated before
    // each. For example, if tv_date_info is absent, the third lookup breaks and the message names
    // tv_date_info, and tv_forbid_time is never checked.
    int id;
    missingId: {
      id = R.id.iv_rule_detail;
      ImageView ivRuleDetail = rootView.findViewById(id);
      if (ivRuleDetail == null) {
        break missingId;
      }

      id = R.id.tv_can_use;
      TextView tvCanUse = rootView.findViewById(id);
      if (tvCanUse == null) {
        break missingId;
      }

      id = R.id.tv_date_info;
      TextView tvDateInfo = rootView.findViewById(id);
      if (tvDateInfo == null) {
        break missingId;
      }

      id = R.id.tv_forbid_time;
      TextView tvForbidTime = rootView.findViewById(id);
      if (tvForbidTime == null) {
        break missingId;
      }

      AppMethodBeat.o(13850);
      // The repeated cast yields the same object already held in clLayout, so getRootView() and
      // clLayout refer to one view.
      return new ItemRuleBinding((ConstraintLayout) rootView, clLayout, ivRuleDetail, tvCanUse,
          tvDateInfo, tvForbidTime);
    }
    // Reached only via a break. The id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    // The exit marker is recorded before the throw so the entry and exit pair stays balanced.
    AppMethodBeat.o(13850);
    throw npe;
  }
}
