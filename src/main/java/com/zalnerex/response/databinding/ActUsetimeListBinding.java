/*
 * Inflates and binds the act_usetime_list layout, a ConstraintLayout root with a RegularTitleBar
 * and a SwipeRecyclerView. The layout is inflated detached, optionally added to the parent, and
 * then bind resolves both children by id. getRoot, both inflate overloads and bind each bracket
 * their work with an AppMethodBeat.i and AppMethodBeat.o pair that share one number, on the throw
 * path too.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActUsetimeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RegularTitleBar rbTitle;

  @NonNull
  public final SwipeRecyclerView rvControlList;

  private ActUsetimeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegularTitleBar rbTitle, @NonNull SwipeRecyclerView rvControlList) {
    this.rootView = rootView;
    this.rbTitle = rbTitle;
    this.rvControlList = rvControlList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13517);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13517);
    return root;
  }

  @NonNull
  public static ActUsetimeListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13508);
    // With no parent the inflated root gets no parent-derived layout params. attachToParent is
    // false, so it stays detached for the caller to place.
    ActUsetimeListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13508);
    return binding;
  }

  @NonNull
  public static ActUsetimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13513);
    View root = inflater.inflate(R.layout.act_usetime_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActUsetimeListBinding binding = bind(root);
    AppMethodBeat.o(13513);
    return binding;
  }

  @NonNull
  public static ActUsetimeListBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants, so rb_title and rv_control_list may
    // sit at any depth under the ConstraintLayout.
    AppMethodBeat.i(13515);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rb_title;
      RegularTitleBar rbTitle = rootView.findViewById(R.id.rb_title);
      if (rbTitle == null) {
        break missingId;
      }

      id = R.id.rv_control_list;
      SwipeRecyclerView rvControlList = rootView.findViewById(R.id.rv_control_list);
      if (rvControlList == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views. The root cast assumes the layout's
      // top element is a ConstraintLayout.
      ActUsetimeListBinding binding = new ActUsetimeListBinding((ConstraintLayout) rootView, rbTitle, rvControlList);
      AppMethodBeat.o(13515);
      return binding;
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13515);
    throw exception;
  }
}
