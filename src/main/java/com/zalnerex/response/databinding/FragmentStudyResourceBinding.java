/*
 * Binds the fragment_study_resource layout to fields for an empty-state LinearLayout, a
 * RecyclerView and a VpSwipeRefreshLayout under a ConstraintLayout root. inflate creates the view
 * tree, and bind resolves the three children by ID. bind stops at the first missing child with a
 * NullPointerException that names it, so only a full set reaches the constructor. Each method
 * wraps its body in paired method-trace calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.service.widget.VpSwipeRefreshLayout;

public final class FragmentStudyResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  private FragmentStudyResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView,
      @NonNull VpSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13531);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13531);
    return root;
  }

  @NonNull
  public static FragmentStudyResourceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13520);
    // No parent is given, so the returned root is detached and has no container layout params.
    FragmentStudyResourceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13520);
    return binding;
  }

  @NonNull
  public static FragmentStudyResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13523);
    // The inflater never attaches the root. Attaching happens only through the addView below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_study_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentStudyResourceBinding binding = bind(root);
    AppMethodBeat.o(13523);
    return binding;
  }

  @NonNull
  public static FragmentStudyResourceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13529);
    // Declared before the block so the failure path can read the last ID that was tried.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view with this ID must be a VpSwipeRefreshLayout; a view of another class fails this
      // assignment with ClassCastException, not with the missing-view error.
      VpSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      FragmentStudyResourceBinding binding = new FragmentStudyResourceBinding((ConstraintLayout) rootView,
          llEmpty, recyclerView, refreshLayout);
      AppMethodBeat.o(13529);
      return binding;
    }
    // For example, a layout without recycler_view passes the ll_empty check, breaks with id equal
    // to R.id.recycler_view, and the message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13529);
    throw e;
  }
}
