/*
 * Wraps the item_pop_option_title layout, whose root is itself the TextView, so bind finds no
 * children. It only null-checks and casts the root, and tvOptionTitle and getRootView return the
 * same object. Both inflate overloads end in bind.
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

/**
 * item_pop_option_title.xml 布局的 {@link ViewBinding}。
 */
public final class ItemPopOptionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvOptionTitle;

  private ItemPopOptionTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvOptionTitle) {
    this.rootView = rootView;
    this.tvOptionTitle = tvOptionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13208);
    TextView root = getRootView();
    AppMethodBeat.o(13208);
    return root;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemPopOptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13195);
    // With a null parent, the root's XML layout attributes have no parent to produce layout params
    // from, and nothing is attached.
    ItemPopOptionTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13195);
    return binding;
  }

  @NonNull
  public static ItemPopOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13201);
    View root = inflater.inflate(R.layout.item_pop_option_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPopOptionTitleBinding binding = bind(root);
    AppMethodBeat.o(13201);
    return binding;
  }

  @NonNull
  public static ItemPopOptionTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13204);
    // An explicit check despite the annotation: a null root fails with a NullPointerException
    // whose message is "rootView", and the exit marker is recorded first.
    if (rootView == null) {
      NullPointerException npe = new NullPointerException("rootView");
      AppMethodBeat.o(13204);
      throw npe;
    }

    // The cast throws ClassCastException if the root is not a TextView. The same reference fills
    // both fields through the cast on the return line.
    TextView tvOptionTitle = (TextView) rootView;

    AppMethodBeat.o(13204);
    return new ItemPopOptionTitleBinding((TextView) rootView, tvOptionTitle);
  }
}
