/*
 * Binds the fragment_use_history layout, whose root is a SwipeRefreshLayout holding a RecyclerView
 * and an empty-state TextView. inflate builds the tree and passes the root to bind. bind finds the
 * two children by ID and uses the root itself as srlRefresh, so getRoot and srlRefresh return the
 * same object. A missing child ends binding with a NullPointerException that names its ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentUseHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentUseHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    AppMethodBeat.i(13170);
    SwipeRefreshLayout root = rootView;
    AppMethodBeat.o(13170);
    return root;
  }

  @NonNull
  public static FragmentUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13157);
    FragmentUseHistoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13157);
    return binding;
  }

  @NonNull
  public static FragmentUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13161);
    // Attach false keeps the inflater from attaching the root. addView does it when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_use_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentUseHistoryBinding binding = bind(root);
    AppMethodBeat.o(13161);
    return binding;
  }

  @NonNull
  public static FragmentUseHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13165);
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is the refresh view itself. The cast throws ClassCastException if the layout root
      // is another type, and it runs only after recyclerView was found.
      SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      FragmentUseHistoryBinding binding = new FragmentUseHistoryBinding((SwipeRefreshLayout) rootView, recyclerView,
          srlRefresh, tvEmpty);
      AppMethodBeat.o(13165);
      return binding;
    }
    // For example, when tvEmpty is missing, the recyclerView lookup and the cast both pass, id
    // equals R.id.tvEmpty, and the message names tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13165);
    throw e;
  }
}
