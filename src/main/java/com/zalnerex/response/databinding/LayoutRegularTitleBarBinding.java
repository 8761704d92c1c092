/*
 * Gives typed access to the title bar layout layout_regular_title_bar: a FrameLayout root holding
 * two FrameLayouts, three image views and three WidthDensityTextViews. The inflate overloads
 * create the tree and pass its root to bind, which must find all nine children before the private
 * constructor runs, so no field of a built binding is null. The first child not found stops the
 * lookups, and bind throws a NullPointerException whose message carries that id's resource name. A
 * root that is not a FrameLayout fails with a ClassCastException.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.WidthDensityTextView;

public final class LayoutRegularTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flExtend;

  @NonNull
  public final FrameLayout flTitleContainer;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the view with this id must be at least
   * that class or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final ImageView tbIvLeft;

  @NonNull
  public final ImageView tbIvRight;

  @NonNull
  public final ImageView tbIvRight2;

  @NonNull
  public final WidthDensityTextView tbTvLeft;

  @NonNull
  public final WidthDensityTextView tbTvRight;

  @NonNull
  public final WidthDensityTextView tbTvTitle;

  private LayoutRegularTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flExtend, @NonNull FrameLayout flTitleContainer,
      @NonNull AppCompatImageView ivLoading, @NonNull ImageView tbIvLeft,
      @NonNull ImageView tbIvRight, @NonNull ImageView tbIvRight2,
      @NonNull WidthDensityTextView tbTvLeft, @NonNull WidthDensityTextView tbTvRight,
      @NonNull WidthDensityTextView tbTvTitle) {
    this.rootView = rootView;
    this.flExtend = flExtend;
    this.flTitleContainer = flTitleContainer;
    this.ivLoading = ivLoading;
    this.tbIvLeft = tbIvLeft;
    this.tbIvRight = tbIvRight;
    this.tbIvRight2 = tbIvRight2;
    this.tbTvLeft = tbTvLeft;
    this.tbTvRight = tbTvRight;
    this.tbTvTitle = tbTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13784);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(13784);
    return root;
  }

  @NonNull
  public static LayoutRegularTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13761);
    // Creates the tree detached: with no parent, no layout params are generated for the root and
    // the root is added nowhere.
    LayoutRegularTitleBarBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13761);
    return binding;
  }

  @NonNull
  public static LayoutRegularTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13769);
    // false keeps the returned value the inflated root rather than parent; attaching, when asked,
    // happens in the next step, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_regular_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LayoutRegularTitleBarBinding binding = bind(root);
    AppMethodBeat.o(13769);
    return binding;
  }

  @NonNull
  public static LayoutRegularTitleBarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13781);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order below and stop at the first miss, so when several ids are absent
    // only the earliest is reported; for example, missing both tb_iv_right and tb_tv_title yields
    // a message naming tb_iv_right.
    missingId: {
      id = com.zalnerex.response.R.id.fl_extend;
      // findViewById is generic, so this assignment casts the found view to FrameLayout; a view
      // with this id of another class throws ClassCastException here rather than the missing-view
      // exception.
      FrameLayout flExtend = rootView.findViewById(id);
      if (flExtend == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.fl_title_container;
      FrameLayout flTitleContainer = rootView.findViewById(id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.iv_loading;
      AppCompatImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.tb_iv_left;
      ImageView tbIvLeft = rootView.findViewById(id);
      if (tbIvLeft == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.tb_iv_right;
      ImageView tbIvRight = rootView.findViewById(id);
      if (tbIvRight == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.tb_iv_right2;
      ImageView tbIvRight2 = rootView.findViewById(id);
      if (tbIvRight2 == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.tb_tv_left;
      WidthDensityTextView tbTvLeft = rootView.findViewById(id);
      if (tbTvLeft == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.tb_tv_right;
      WidthDensityTextView tbTvRight = rootView.findViewById(id);
      if (tbTvRight == null) {
        break missingId;
      }

      id = com.zalnerex.response.R.id.tb_tv_title;
      WidthDensityTextView tbTvTitle = rootView.findViewById(id);
      if (tbTvTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a wrong-typed root is reported
      // only when no child is missing.
      LayoutRegularTitleBarBinding binding = new LayoutRegularTitleBarBinding((FrameLayout) rootView, flExtend, flTitleContainer, ivLoading, tbIvLeft, tbIvRight, tbIvRight2, tbTvLeft, tbTvRight, tbTvTitle);
      AppMethodBeat.o(13781);
      return binding;
    }

    // getResourceName yields the full package:type/entry name for id, which becomes the tail of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13781);
    throw exception;
  }
}
