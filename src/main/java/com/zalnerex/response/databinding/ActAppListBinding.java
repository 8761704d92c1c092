/*
 * Binds the act_app_list layout's line, listApp and rbTitle views to final fields. Both inflate
 * forms end in bind, which returns an instance only when all three lookups succeed and otherwise
 * throws a NullPointerException naming the missing ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final SwipeRecyclerView listApp;

  @NonNull
  public final RegularTitleBar rbTitle;

  private ActAppListBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull SwipeRecyclerView listApp, @NonNull RegularTitleBar rbTitle) {
    this.rootView = rootView;
    this.line = line;
    this.listApp = listApp;
    this.rbTitle = rbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13571);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13571);
    return root;
  }

  @NonNull
  public static ActAppListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13558);
    ActAppListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13558);
    return binding;
  }

  @NonNull
  public static ActAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13563);
    // attachToRoot is false so the layout root, not parent, is returned and handed to bind;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_app_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActAppListBinding binding = bind(root);
    AppMethodBeat.o(13563);
    return binding;
  }

  @NonNull
  public static ActAppListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13570);
    int id;
    // Unlike the later lookups, id is not set before the line lookup; it gets R.id.line only in
    // the else branch, and every path that reaches the throw has set it.
    missingId: {
      View line = rootView.findViewById(R.id.line);
      if (line != null) {
        id = R.id.list_app;
        SwipeRecyclerView listApp = rootView.findViewById(R.id.list_app);
        if (listApp != null) {
          id = R.id.rb_title;
          RegularTitleBar rbTitle = rootView.findViewById(R.id.rb_title);
          if (rbTitle != null) {
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            ActAppListBinding binding = new ActAppListBinding((LinearLayout) rootView, line, listApp, rbTitle);
            AppMethodBeat.o(13570);
            return binding;
          }
          // Leaves the block with id still R.id.rb_title; falling through would reach the same
          // exit.
          break missingId;
        }
      } else {
        id = R.id.line;
      }
    }

    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(13570);
    throw exception;
  }
}
