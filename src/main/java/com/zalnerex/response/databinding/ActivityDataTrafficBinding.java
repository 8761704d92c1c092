/*
 * Binds the twelve required child views of the activity_data_traffic layout, plus its LinearLayout
 * root, to public fields. The one-argument inflate delegates to the three-argument inflate, which
 * builds the view tree, optionally adds it to a parent, and hands the root to bind. bind fetches
 * each child by id in a fixed order and constructs the binding only after all of them are found.
 * If any is missing, it throws a NullPointerException naming the first missing id, so no partly
 * filled binding ever exists. Every public field is therefore non-null once a binding is returned.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.datatraffic.widget.FlowDashBoardView;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityDataTrafficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowDashBoardView fdbView;

  @NonNull
  public final ImageView ivLimitArray;

  @NonNull
  public final ImageView ivSettlementArray;

  @NonNull
  public final RelativeLayout rlLimit;

  @NonNull
  public final RelativeLayout rlSettlement;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitData;

  @NonNull
  public final TextView tvLimitHint;

  @NonNull
  public final TextView tvSettlement;

  @NonNull
  public final TextView tvSettlementDay;

  @NonNull
  public final TextView tvSettlementHint;

  /**
   * Private, so the only way to get an instance is through bind, which supplies views it has
   * already checked for null.
   */
  private ActivityDataTrafficBinding(@NonNull LinearLayout rootView,
      @NonNull FlowDashBoardView fdbView, @NonNull ImageView ivLimitArray,
      @NonNull ImageView ivSettlementArray, @NonNull RelativeLayout rlLimit,
      @NonNull RelativeLayout rlSettlement, @NonNull RegularTitleBar titleBar,
      @NonNull TextView tvLimit, @NonNull TextView tvLimitData, @NonNull TextView tvLimitHint,
      @NonNull TextView tvSettlement, @NonNull TextView tvSettlementDay,
      @NonNull TextView tvSettlementHint) {
    this.rootView = rootView;
    this.fdbView = fdbView;
    this.ivLimitArray = ivLimitArray;
    this.ivSettlementArray = ivSettlementArray;
    this.rlLimit = rlLimit;
    this.rlSettlement = rlSettlement;
    this.titleBar = titleBar;
    this.tvLimit = tvLimit;
    this.tvLimitData = tvLimitData;
    this.tvLimitHint = tvLimitHint;
    this.tvSettlement = tvSettlement;
    this.tvSettlementDay = tvSettlementDay;
    this.tvSettlementHint = tvSettlementHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root held since construction; the binding keeps no other state, and each i call
    // is paired with an o call before the return.
    AppMethodBeat.i(13625);
    AppMethodBeat.o(13625);
    return rootView;
  }

  @NonNull
  public static ActivityDataTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13608);
    ActivityDataTrafficBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13608);
    return result;
  }

  @NonNull
  public static ActivityDataTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13611);
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent without adding the view. The view is then added by hand only when attachToParent is
    // true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_data_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDataTrafficBinding result = bind(root);
    AppMethodBeat.o(13611);
    return result;
  }

  @NonNull
  public static ActivityDataTrafficBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13623);
    // id holds the first required view that is missing, for the error message.
    int id;
    // The lookups run in field order, and id is set before each one, so a break leaves id on the
    // first missing view. If the first eleven views are found but tv_settlement_hint is not, id
    // still holds tv_settlement_hint when control reaches the error path.
    missingId: {
      id = R.id.fdb_view;
      FlowDashBoardView fdbView = rootView.findViewById(id);
      if (fdbView == null) {
        break missingId;
      }

      id = R.id.iv_limit_array;
      ImageView ivLimitArray = rootView.findViewById(id);
      if (ivLimitArray == null) {
        break missingId;
      }

      id = R.id.iv_settlement_array;
      ImageView ivSettlementArray = rootView.findViewById(id);
      if (ivSettlementArray == null) {
        break missingId;
      }

      id = R.id.rl_limit;
      RelativeLayout rlLimit = rootView.findViewById(id);
      if (rlLimit == null) {
        break missingId;
      }

      id = R.id.rl_settlement;
      RelativeLayout rlSettlement = rootView.findViewById(id);
      if (rlSettlement == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_data;
      TextView tvLimitData = rootView.findViewById(id);
      if (tvLimitData == null) {
        break missingId;
      }

      id = R.id.tv_limit_hint;
      TextView tvLimitHint = rootView.findViewById(id);
      if (tvLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_settlement;
      TextView tvSettlement = rootView.findViewById(id);
      if (tvSettlement == null) {
        break missingId;
      }

      id = R.id.tv_settlement_day;
      TextView tvSettlementDay = rootView.findViewById(id);
      if (tvSettlementDay == null) {
        break missingId;
      }

      id = R.id.tv_settlement_hint;
      TextView tvSettlementHint = rootView.findViewById(id);
      if (tvSettlementHint == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a different root type fails here
      // with a ClassCastException, not with the missing-view error.
      ActivityDataTrafficBinding result =  new ActivityDataTrafficBinding((LinearLayout) rootView,
          fdbView, ivLimitArray, ivSettlementArray, rlLimit, rlSettlement, titleBar, tvLimit,
          tvLimitData, tvLimitHint, tvSettlement, tvSettlementDay, tvSettlementHint);
      AppMethodBeat.o(13623);
      return result;
    }
    // Turns the numeric id into its full resource name for the message. The o call is made before
    // the throw, so tracing records an exit on the failure path too.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException effect = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13623);
    throw effect;
  }
}
