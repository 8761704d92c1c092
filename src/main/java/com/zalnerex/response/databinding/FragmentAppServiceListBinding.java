/*
 * Bundles the views of the fragment_app_service_list layout, whose root is a SwipeRefreshLayout,
 * into one object with a typed final field per view. inflate inflates the layout, optionally adds
 * it to a parent, and passes the root to bind. bind looks up ten views by id in a fixed order,
 * wraps the empty_view subtree in its own LayoutEmptyBinding, and reuses the root as smartRefresh.
 * The first missing view ends the lookups with a NullPointerException naming its id. getRoot and
 * the static methods pair AppMethodBeat.i and AppMethodBeat.o on one number, with o called before
 * every return or throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.CustomAngeFrameLayout;

public final class FragmentAppServiceListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding for the empty_view subtree rather than a plain view; callers reach the views
   * inside it through this object's own fields.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final CustomAngeFrameLayout llHaveApp;

  @NonNull
  public final CustomAngeFrameLayout llInstallRequest;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvRequest;

  /**
   * Same object as rootView and getRoot(), because bind fills both from the single root view.
   */
  @NonNull
  public final SwipeRefreshLayout smartRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHaveApp;

  @NonNull
  public final TextView tvInstallRequest;

  private FragmentAppServiceListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LayoutEmptyBinding emptyView, @NonNull ImageView ivPop,
      @NonNull CustomAngeFrameLayout llHaveApp, @NonNull CustomAngeFrameLayout llInstallRequest,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvRequest,
      @NonNull SwipeRefreshLayout smartRefresh, @NonNull TabLayout tabLayout,
      @NonNull TextView tvHaveApp, @NonNull TextView tvInstallRequest) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.ivPop = ivPop;
    this.llHaveApp = llHaveApp;
    this.llInstallRequest = llInstallRequest;
    this.rvContent = rvContent;
    this.rvRequest = rvRequest;
    this.smartRefresh = smartRefresh;
    this.tabLayout = tabLayout;
    this.tvHaveApp = tvHaveApp;
    this.tvInstallRequest = tvInstallRequest;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    AppMethodBeat.i(12885);
    SwipeRefreshLayout root = rootView;
    AppMethodBeat.o(12885);
    return root;
  }

  @NonNull
  public static FragmentAppServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12855);
    // Passes a null parent and no attaching, leaving the root detached and without a container's
    // layout params.
    FragmentAppServiceListBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(12855);
    return bind;
  }

  @NonNull
  public static FragmentAppServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12859);
    // Inflates without attaching so that the layout root, not the parent, comes back and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.fragment_app_service_list, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAppServiceListBinding bind = bind(root);
    AppMethodBeat.o(12859);
    return bind;
  }

  @NonNull
  public static FragmentAppServiceListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12880);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // This id is read from com.xh.letterpar.R instead of the app's R class; the view found is
      // then wrapped by LayoutEmptyBinding.bind.
      id = com.xh.letterpar.R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Any exception LayoutEmptyBinding.bind throws propagates from here, before the remaining
      // outer lookups run.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.iv_pop;
      ImageView ivPop = rootView.findViewById(id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.ll_have_app;
      CustomAngeFrameLayout llHaveApp = rootView.findViewById(id);
      if (llHaveApp == null) {
        break missingId;
      }

      id = R.id.ll_install_request;
      CustomAngeFrameLayout llInstallRequest = rootView.findViewById(id);
      if (llInstallRequest == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_request;
      RecyclerView rvRequest = rootView.findViewById(id);
      if (rvRequest == null) {
        break missingId;
      }

      // Taken by casting the root instead of by findViewById, so it needs no null check and leaves
      // id unchanged; a root that is not a SwipeRefreshLayout throws ClassCastException here,
      // after the first seven lookups.
      SwipeRefreshLayout smartRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_have_app;
      TextView tvHaveApp = rootView.findViewById(id);
      if (tvHaveApp == null) {
        break missingId;
      }

      id = R.id.tv_install_request;
      TextView tvInstallRequest = rootView.findViewById(id);
      if (tvInstallRequest == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is passed twice, as rootView and as
      // smartRefresh.
      FragmentAppServiceListBinding bind = new FragmentAppServiceListBinding((SwipeRefreshLayout) rootView,
          appBar, binding_emptyView, ivPop, llHaveApp, llInstallRequest, rvContent, rvRequest,
          smartRefresh, tabLayout, tvHaveApp, tvInstallRequest);
      AppMethodBeat.o(12880);
      return bind;
    }
    // For example, if rv_request is absent, id still equals R.id.rv_request here, the message
    // carries that resource name, and tab_layout, tv_have_app and tv_install_request are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12880);
    throw e;
  }
}
