/*
 * Binds the activity_order layout: a ConstraintLayout root with an empty-state RelativeLayout and
 * TextView, a SwipeRefreshLayout, a RecyclerView and a RegularTitleBar. inflate(inflater)
 * delegates to the three-argument inflate with no parent, which inflates the layout and hands the
 * root to bind. bind finds the five children in a fixed order and builds the holder through the
 * private constructor. Entry and exit of every method are traced with matching AppMethodBeat.i and
 * AppMethodBeat.o calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flEmpty;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final RegularTitleBar titleBar1;

  @NonNull
  public final TextView tvEmpty;

  private ActivityOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flEmpty, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvOrder, @NonNull RegularTitleBar titleBar1,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.refreshLayout = refreshLayout;
    this.rvOrder = rvOrder;
    this.titleBar1 = titleBar1;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13824);
    ConstraintLayout ui = rootView;
    AppMethodBeat.o(13824);
    return ui;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13803);
    // With a null parent, the root is inflated without parent layout parameters and is not
    // attached anywhere.
    ActivityOrderBinding ui = inflate(inflater, null, false);
    AppMethodBeat.o(13803);
    return ui;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13808);
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityOrderBinding ui = bind(root);
    AppMethodBeat.o(13808);
    return ui;
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13820);
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null, so if both rv_order and tv_empty are
    // missing, only rv_order is reported.
    missingId: {
      id = R.id.flEmpty;
      RelativeLayout flEmpty = rootView.findViewById(R.id.flEmpty);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = rootView.findViewById(R.id.rv_order);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      RegularTitleBar titleBar1 = rootView.findViewById(R.id.title_bar1);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      ActivityOrderBinding ui = new ActivityOrderBinding((ConstraintLayout) rootView, flEmpty,
          refreshLayout, rvOrder, titleBar1, tvEmpty);
      AppMethodBeat.o(13820);
      return ui;
    }
    // getResourceName turns the saved ID into a package:type/entry string, for example one ending
    // in id/title_bar1, and that string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called before throwing, so the trace entry opened at the top of bind is closed on the
    // failure path too.
    AppMethodBeat.o(13820);
    throw e;
  }
}
