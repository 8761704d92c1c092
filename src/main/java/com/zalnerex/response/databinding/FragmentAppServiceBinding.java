/*
 * Bundles the views of the fragment_app_service layout into one object, with a typed final field
 * per view. inflate inflates the layout, optionally adds it to a parent, and hands the root to
 * bind, which also accepts a root inflated elsewhere. bind reuses the root itself as clAppStore,
 * then looks up ten child views by id. It stops at the first missing view and throws a
 * NullPointerException naming it. getRoot and the static methods pair AppMethodBeat.i with
 * AppMethodBeat.o on one number, calling o on every exit.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentAppServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one root view, so clAppStore and getRoot()
   * return the identical reference.
   */
  @NonNull
  public final ConstraintLayout clAppStore;

  @NonNull
  public final ImageView ivChildrenIcon;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivMoreUser;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivRequestInstall;

  @NonNull
  public final ImageView ivSeacher;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAppServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppStore, @NonNull ImageView ivChildrenIcon,
      @NonNull ImageView ivFinish, @NonNull ImageView ivMoreUser, @NonNull ImageView ivNavBack,
      @NonNull ImageView ivRequestInstall, @NonNull ImageView ivSeacher, @NonNull View line1,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clAppStore = clAppStore;
    this.ivChildrenIcon = ivChildrenIcon;
    this.ivFinish = ivFinish;
    this.ivMoreUser = ivMoreUser;
    this.ivNavBack = ivNavBack;
    this.ivRequestInstall = ivRequestInstall;
    this.ivSeacher = ivSeacher;
    this.line1 = line1;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13739);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(13739);
    return root;
  }

  @NonNull
  public static FragmentAppServiceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13722);
    // Uses a null parent and no attaching, so the root gets no layout params from a container and
    // the caller decides where to add it.
    FragmentAppServiceBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(13722);
    return bind;
  }

  @NonNull
  public static FragmentAppServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13725);
    // attachToParent is false here so that inflate returns the layout root and not the parent;
    // bind relies on getting the root.
    View root = inflater.inflate(R.layout.fragment_app_service, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAppServiceBinding bind = bind(root);
    AppMethodBeat.o(13725);
    return bind;
  }

  @NonNull
  public static FragmentAppServiceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13738);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException, before the missing-id check can run.
      ConstraintLayout clAppStore = (ConstraintLayout) rootView;

      id = R.id.iv_children_icon;
      ImageView ivChildrenIcon = rootView.findViewById(id);
      if (ivChildrenIcon == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_more_user;
      ImageView ivMoreUser = rootView.findViewById(id);
      if (ivMoreUser == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView ivNavBack = rootView.findViewById(id);
      if (ivNavBack == null) {
        break missingId;
      }

      id = R.id.iv_request_install;
      ImageView ivRequestInstall = rootView.findViewById(id);
      if (ivRequestInstall == null) {
        break missingId;
      }

      id = R.id.iv_seacher;
      ImageView ivSeacher = rootView.findViewById(id);
      if (ivSeacher == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from com.necer.R, and the result is typed only
      // as View, so any view class carrying that id is accepted.
      id = com.necer.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root is cast again and passed twice, as rootView and as
      // clAppStore.
      FragmentAppServiceBinding bind = new FragmentAppServiceBinding((ConstraintLayout) rootView,
          clAppStore, ivChildrenIcon, ivFinish, ivMoreUser, ivNavBack, ivRequestInstall, ivSeacher,
          line1, rlTitle, tabLayout, viewPager);
      AppMethodBeat.o(13738);
      return bind;
    }
    // id holds the id of the lookup that broke out of the block; for example, if rl_title is
    // absent, its resource name goes into the message and tab_layout and view_pager are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13738);
    throw e;
  }
}
