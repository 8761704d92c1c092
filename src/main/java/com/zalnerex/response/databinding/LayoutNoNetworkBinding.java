/*
 * Wraps the no-network layout, whose RelativeLayout root is the only view the binding holds. The
 * inflate overloads inflate the layout detached, attach it on request and pass the root to bind,
 * which checks for null and casts. AppMethodBeat.i and AppMethodBeat.o calls with one shared
 * number enclose each method, with o called before the throw as well as the return.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 无网络布局
 */
public final class LayoutNoNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the root is stored; no child views are exposed.
   */
  private LayoutNoNetworkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13671);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13671);
    return root;
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13664);
    LayoutNoNetworkBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13664);
    return binding;
  }

  @NonNull
  public static LayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13667);
    // For attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_no_network, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutNoNetworkBinding binding = bind(root);
    AppMethodBeat.o(13667);
    return binding;
  }

  @NonNull
  public static LayoutNoNetworkBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13669);
    // With no children to find, the failure cases are a null root, reported with the message
    // rootView, and the RelativeLayout cast in the else branch.
    if(rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(13669);
      throw exception;
    } else {
      // A root that is not a RelativeLayout throws ClassCastException here.
      LayoutNoNetworkBinding binding = new LayoutNoNetworkBinding((RelativeLayout)rootView);
      AppMethodBeat.o(13669);
      return binding;
    }
  }
}
