/*
 * Binds the activity_pattern_add_app layout: a LinearLayout root with a delete ImageView, a
 * TopRadiusLinearLayout, a RecyclerView, a RegularTitleBar and a search TextView. Callers either
 * use an inflate overload or pass an already inflated root to bind. Both routes end in bind, which
 * resolves all five children by ID before any holder is built, so a returned binding never carries
 * a null field. Each method records entry and exit with paired AppMethodBeat calls that share one
 * number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ActivityPatternAddAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TopRadiusLinearLayout llSearcher;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvSearch;

  /**
   * Only bind calls this constructor, and only after checking that each argument is non-null.
   */
  private ActivityPatternAddAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TopRadiusLinearLayout llSearcher,
      @NonNull RecyclerView rvContent, @NonNull RegularTitleBar titleBar,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llSearcher = llSearcher;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13894);
    LinearLayout ui = rootView;
    AppMethodBeat.o(13894);
    return ui;
  }

  @NonNull
  public static ActivityPatternAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13879);
    ActivityPatternAddAppBinding ui = inflate(inflater, null, false);
    AppMethodBeat.o(13879);
    return ui;
  }

  @NonNull
  public static ActivityPatternAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13883);
    // The inflated root is the layout's own top view, not parent; passing parent here only lets
    // its layout parameters apply.
    View root = inflater.inflate(R.layout.activity_pattern_add_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPatternAddAppBinding ui = bind(root);
    AppMethodBeat.o(13883);
    return ui;
  }

  @NonNull
  public static ActivityPatternAddAppBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13892);
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each step stores the ID first and then looks it up, so the ID is already set when the break
    // leaves the block.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_searcher;
      TopRadiusLinearLayout llSearcher = rootView.findViewById(R.id.ll_searcher);
      if (llSearcher == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; binding a view of another type
      // fails with ClassCastException instead of the missing-view error.
      ActivityPatternAddAppBinding ui = new ActivityPatternAddAppBinding((LinearLayout) rootView,
          ivDelete, llSearcher, rvContent, titleBar, tvSearch);
      AppMethodBeat.o(13892);
      return ui;
    }
    // Reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13892);
    throw e;
  }
}
