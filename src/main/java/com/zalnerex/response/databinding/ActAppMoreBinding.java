/*
 * Binds the act_app_more layout's rvContent list and titleBar to final fields. Both inflate forms
 * end in bind, which looks up the two views in order, returns an instance only when both exist,
 * and otherwise throws a NullPointerException naming the first missing resource ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActAppMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RegularTitleBar titleBar;

  private ActAppMoreBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull RegularTitleBar titleBar) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13505);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13505);
    return root;
  }

  @NonNull
  public static ActAppMoreBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13495);
    ActAppMoreBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13495);
    return binding;
  }

  @NonNull
  public static ActAppMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13498);
    // attachToRoot is false so the inflated root, not parent, is returned to bind; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.act_app_more, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActAppMoreBinding binding = bind(root);
    AppMethodBeat.o(13498);
    return binding;
  }

  @NonNull
  public static ActAppMoreBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13503);
    int id;
    missingId: {
      // id is set before each lookup, so the error names the view that failed; for example, if
      // rv_content is found but titleBar is not, id is R.id.titleBar when control leaves the
      // block.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent != null) {
        id = R.id.titleBar;
        RegularTitleBar titleBar = rootView.findViewById(R.id.titleBar);
        if (titleBar != null) {
          // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
          ActAppMoreBinding binding = new ActAppMoreBinding((ConstraintLayout) rootView, rvContent, titleBar);
          AppMethodBeat.o(13503);
          return binding;
        }
      }
    }

    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(13503);
    throw exception;
  }
}
