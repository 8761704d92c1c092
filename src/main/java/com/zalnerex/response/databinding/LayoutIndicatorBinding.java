/*
 * Wraps the indicator layout: a FrameLayout root holding one ImageView. The inflate overloads
 * inflate the layout detached, add it to the parent if asked, and then pass the root to bind. bind
 * finds the image and builds the binding, reusing the root for two fields. AppMethodBeat.i and
 * AppMethodBeat.o with a shared number bracket each method, and o also runs before the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 指示器布局
 */
public final class LayoutIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, so flRoot and getRoot() give one FrameLayout.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivLl;

  private LayoutIndicatorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivLl) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivLl = ivLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13961);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(13961);
    return root;
  }

  @NonNull
  public static LayoutIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13950);
    LayoutIndicatorBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13950);
    return binding;
  }

  @NonNull
  public static LayoutIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13953);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_indicator, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutIndicatorBinding binding = bind(root);
    AppMethodBeat.o(13953);
    return binding;
  }

  @NonNull
  public static LayoutIndicatorBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13960);
    // the root itself serves as flRoot
    FrameLayout rootView2 = (FrameLayout)rootView;
    ImageView ivLl = (ImageView)rootView.findViewById(R.id.iv_ll);
    if(ivLl == null) {
      // Only one child is required, so the error message always names iv_ll.
      String missingId = rootView.getResources().getResourceName(R.id.iv_ll);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(13960);
      throw exception;
    }
    // rootView2 is passed twice, filling both rootView and flRoot.
    LayoutIndicatorBinding binding = new LayoutIndicatorBinding(rootView2, rootView2, ivLl);
    AppMethodBeat.o(13960);
    return binding;
  }
}
