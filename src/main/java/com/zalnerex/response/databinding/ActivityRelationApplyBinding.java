/*
 * Binds the views of the activity_relation_apply layout to typed fields. Either inflate builds
 * that layout, or bind takes a root that is already inflated; bind then finds the swipe-refresh
 * container, the list, the state layout and the title bar by ID and keeps them with the root. Both
 * inflate overloads end in bind, so a missing view fails the same way on every path. Each method
 * pairs an AppMethodBeat.i call with an AppMethodBeat.o call that use the same number, and the o
 * call runs before every return or throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.statelayout.StateLayout;

public final class ActivityRelationApplyBinding implements ViewBinding {
  /**
   * Root of the layout. bind fills it by casting the view it is given to ConstraintLayout, and
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvApply;

  @NonNull
  public final StateLayout slLayout;

  @NonNull
  public final RegularTitleBar titleBar;

  private ActivityRelationApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvApply,
      @NonNull StateLayout slLayout, @NonNull RegularTitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvApply = rvApply;
    this.slLayout = slLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(12828);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(12828);
    return root;
  }

  @NonNull
  public static ActivityRelationApplyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12811);
    // With no parent and no attach, the inflated root gets no layout params from a parent, and the
    // caller must add it to a window or container itself.
    ActivityRelationApplyBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(12811);
    return binding;
  }

  @NonNull
  public static ActivityRelationApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12815);
    // Inflates with attach false even when attachToParent is true, because inflating with attach
    // true returns the parent rather than the layout root, and bind needs the layout root. The
    // parent still supplies layout params here.
    View view = inflater.inflate(R.layout.activity_relation_apply, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }

    ActivityRelationApplyBinding binding = bind(view);
    AppMethodBeat.o(12815);
    return binding;
  }

  @NonNull
  public static ActivityRelationApplyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12825);
    // Looks up each required view under rootView in a fixed order. The first one not found throws
    // a NullPointerException naming its resource, and no binding is built.
    int id = R.id.refreshLayout;
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)rootView.findViewById(id);
    if (refreshLayout == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      AppMethodBeat.o(12825);
      throw e;
    } else {
      id = R.id.rv_apply;
      RecyclerView rvApply = (RecyclerView)rootView.findViewById(id);
      if (rvApply == null) {
        NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        AppMethodBeat.o(12825);
        throw e;
      } else {
        id = R.id.sl_layout;
        StateLayout slLayout = (StateLayout)rootView.findViewById(id);
        if (slLayout == null) {
          NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
          AppMethodBeat.o(12825);
          throw e;
        } else {
          id = R.id.title_bar;
          RegularTitleBar titleBar = (RegularTitleBar)rootView.findViewById(id);
          if (titleBar == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            AppMethodBeat.o(12825);
            throw e;
          } else {
            // Every child was found at this point. The cast throws ClassCastException if rootView
            // is not a ConstraintLayout.
            ActivityRelationApplyBinding binding = new ActivityRelationApplyBinding((ConstraintLayout)rootView, refreshLayout, rvApply, slLayout, titleBar);
            AppMethodBeat.o(12825);
            return binding;
          }
        }
      }
    }
  }
}
