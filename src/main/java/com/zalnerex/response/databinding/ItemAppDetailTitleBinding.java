/*
 * Wraps the item_app_detail_title layout, whose root is a single TextView, in a ViewBinding.
 * inflate builds the view and passes it to bind, which null-checks and casts it, so getRoot() and
 * tvAppDetailTitle are the same TextView object. Each method opens with AppMethodBeat.i and closes
 * with AppMethodBeat.o using the same number, including just before a throw, so Matrix tracing
 * sees every entry closed.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemAppDetailTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAppDetailTitle;

  private ItemAppDetailTitleBinding(@NonNull TextView rootView, @NonNull TextView tvAppDetailTitle) {
    this.rootView = rootView;
    this.tvAppDetailTitle = tvAppDetailTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(13920);
    TextView root = rootView;
    AppMethodBeat.o(13920);
    return root;
  }

  @NonNull
  public static ItemAppDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13907);
    ItemAppDetailTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13907);
        return binding;
  }

  @NonNull
  public static ItemAppDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13913);
    // Passing false here still lets parent supply layout params, and attaching by hand afterwards
    // means the inflated view, not the parent, reaches bind. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_app_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppDetailTitleBinding binding = bind(root);
    AppMethodBeat.o(13913);
        return binding;
  }

  @NonNull
  public static ItemAppDetailTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13917);
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(13917);
            throw npe;
    }

    // There is no child lookup because the root itself is the title view; a root that is not a
    // TextView throws ClassCastException here.
    TextView tvAppDetailTitle = (TextView) rootView;
    ItemAppDetailTitleBinding binding = new ItemAppDetailTitleBinding((TextView) rootView, tvAppDetailTitle);
    AppMethodBeat.o(13917);
        return binding;
  }
}
