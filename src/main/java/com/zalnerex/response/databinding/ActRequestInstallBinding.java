/*
 * Inflates and binds the act_request_install layout, a LinearLayout root holding a
 * SwipeRefreshLayout, a RecyclerView and a StateLayout. Both inflate overloads end in bind, which
 * looks up each child by id once and keeps it in a final field. bind throws a NullPointerException
 * that names the first id it cannot find.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.statelayout.StateLayout;

public final class ActRequestInstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private and called only from bind once every lookup has succeeded, so no field ever holds
   * null.
   */
  private ActRequestInstallBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvContent,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13018);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13018);
    return root;
  }

  @NonNull
  public static ActRequestInstallBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13004);
    ActRequestInstallBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13004);
    return binding;
  }

  @NonNull
  public static ActRequestInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13007);
    // The parent only supplies layout params here. Attaching is done by hand below, so bind always
    // gets the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.act_request_install, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }

    ActRequestInstallBinding binding = bind(root);
    AppMethodBeat.o(13007);
    return binding;
  }

  @NonNull
  public static ActRequestInstallBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13017);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = rootView.findViewById(R.id.stateLayout);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      ActRequestInstallBinding binding = new ActRequestInstallBinding((LinearLayout) rootView, refreshLayout, rvContent, stateLayout);
      AppMethodBeat.o(13017);
      return binding;
    }

    // Lookups run in the order refreshLayout, rv_content, stateLayout, so only the first missing
    // view is reported. It appears as a resource name of the form package:id/rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13017);
    throw exception;
  }
}
