/*
 * Gives typed access to the activity_use_history layout. inflate builds the tree and passes its
 * root to bind. bind requires a TabLayout, a RegularTitleBar and a ViewPager2 under the ids
 * tab_layout, title_bar and view_pager, then stores them with the root in an object with final
 * fields. Lookups run in that order, and the first absent id ends the call with a
 * NullPointerException naming it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityUseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tabLayout and viewPager are stored separately; nothing here links the tabs to the pager's
   * pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityUseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull RegularTitleBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13717);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13717);
    return root;
  }

  @NonNull
  public static ActivityUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13706);
    // Inflates with no parent and leaves the root detached.
    ActivityUseHistoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13706);
    return binding;
  }

  @NonNull
  public static ActivityUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13708);
    // attachToRoot is false so the returned view is the layout root that bind expects. addView
    // then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_use_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityUseHistoryBinding binding = bind(root);
    AppMethodBeat.o(13708);
    return binding;
  }

  @NonNull
  public static ActivityUseHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13714);
    int id;
    String missingId;
    id = R.id.tab_layout;
    // findViewById covers rootView and every descendant. The cast throws ClassCastException if the
    // view under tab_layout is not a TabLayout or a subclass.
    TabLayout tabLayout = (TabLayout)rootView.findViewById(R.id.tab_layout);
    if (tabLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      // AppMethodBeat.o is called with the entry value before each throw and before the return.
      AppMethodBeat.o(13714);
      throw exception;
    } else {
      id = R.id.title_bar;
      RegularTitleBar titleBar = (RegularTitleBar)rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(13714);
        throw exception;
      } else {
        id = R.id.view_pager;
        ViewPager2 viewPager = (ViewPager2)rootView.findViewById(R.id.view_pager);
        if (viewPager == null) {
          missingId = rootView.getResources().getResourceName(id);
          NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
          AppMethodBeat.o(13714);
          throw exception;
        } else {
          // Reached only when all three views were found; the root itself must be a
          // ConstraintLayout for the cast to pass.
          ActivityUseHistoryBinding binding = new ActivityUseHistoryBinding((ConstraintLayout)rootView, tabLayout, titleBar, viewPager);
          AppMethodBeat.o(13714);
          return binding;
        }
      }
    }
  }
}
