/*
 * Binds the fragment_studying layout: an empty-state LinearLayout, a RecyclerView, a
 * VpSwipeRefreshLayout and a TextView under a ConstraintLayout root. The inflate overloads create
 * the tree and pass it to bind. bind looks up the four children by ID in a fixed order and builds
 * the binding only after all are found. Any missing child aborts with a NullPointerException
 * carrying that ID's resource name, and the trace section is closed on both the return path and
 * the throw path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.service.widget.VpSwipeRefreshLayout;

public final class FragmentStudyingBinding implements ViewBinding {
  /**
   * The layout root. bind casts the passed view to ConstraintLayout, so this field cannot hold a
   * view of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VpSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLookAt;

  /**
   * Private: instances come only from bind, which makes sure every argument is non-null.
   */
  private FragmentStudyingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView,
      @NonNull VpSwipeRefreshLayout refreshLayout, @NonNull TextView tvLookAt) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvLookAt = tvLookAt;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13826);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13826);
    return root;
  }

  @NonNull
  public static FragmentStudyingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13810);
    FragmentStudyingBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13810);
    return binding;
  }

  @NonNull
  public static FragmentStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13813);
    // Inflated with attach false. If attachToParent is true, the root is added afterwards by
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_studying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the root already inside parent.
    FragmentStudyingBinding binding = bind(root);
    AppMethodBeat.o(13813);
    return binding;
  }

  @NonNull
  public static FragmentStudyingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13821);
    int id;
    // Lookups run in the order ll_empty, recycler_view, refresh_layout, tv_look_at; the first null
    // breaks out of the block and skips the later ones.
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
      VpSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_look_at;
      TextView tvLookAt = rootView.findViewById(id);
      if (tvLookAt == null) {
        break missingId;
      }

      FragmentStudyingBinding binding = new FragmentStudyingBinding((ConstraintLayout) rootView,
          llEmpty, recyclerView, refreshLayout, tvLookAt);
      AppMethodBeat.o(13821);
      return binding;
    }
    // For example, if only tv_look_at is missing, the first three checks pass and id still holds
    // R.id.tv_look_at when its name is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13821);
    throw e;
  }
}
