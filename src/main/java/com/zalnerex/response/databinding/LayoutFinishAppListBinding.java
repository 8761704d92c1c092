/*
 * Binds layout_finish_app_list: a ConstraintLayout root containing a plain View, a TabLayout, a
 * RegularTitleBar and a ViewPager. Both inflate overloads build the tree and pass its root to
 * bind. bind resolves the four children in the order line1, tabLayout, titleBar, view_pager. The
 * first child not found stops the lookups and turns into a NullPointerException carrying that id's
 * resource name.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class LayoutFinishAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private LayoutFinishAppListBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull TabLayout tabLayout, @NonNull RegularTitleBar titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13695);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13695);
    return root;
  }

  @NonNull
  public static LayoutFinishAppListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13676);
    LayoutFinishAppListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13676);
    return binding;
  }

  @NonNull
  public static LayoutFinishAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13682);
    // Returns the layout root, not parent, because attach is false; addView below does the attach
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_finish_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutFinishAppListBinding binding = bind(root);
    AppMethodBeat.o(13682);
    return binding;
  }

  @NonNull
  public static LayoutFinishAppListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13692);
    // id of the view currently looked up, reported if it is missing
    int id;
    // id tracks the current lookup; a null result breaks here with id naming that view, and later
    // views are not searched.
    missingId: {
    // line1's id constant comes from com.necer.R rather than this module's R.
    id = com.necer.R.id.line1;
    View line1 = rootView.findViewById(com.necer.R.id.line1);
    if (line1 == null) break missingId;
    id = R.id.tabLayout;
    TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
    if (tabLayout == null) break missingId;
    id = R.id.titleBar;
    RegularTitleBar titleBar = rootView.findViewById(R.id.titleBar);
    if (titleBar == null) break missingId;
    id = R.id.view_pager;
    ViewPager viewPager = rootView.findViewById(R.id.view_pager);
    if (viewPager == null) break missingId;
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    LayoutFinishAppListBinding binding = new LayoutFinishAppListBinding((ConstraintLayout) rootView, line1, tabLayout, titleBar, viewPager);
    AppMethodBeat.o(13692);
    return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(13692);
  throw exception;}
}
