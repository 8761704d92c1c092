/*
 * Binds the act_app_market layout, whose only looked-up child is the FrameLayout fl_content, to a
 * final field. Both inflate forms end in bind, which throws a NullPointerException naming
 * fl_content when that view is absent instead of returning a partial binding.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActAppMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActAppMarketBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13999);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13999);
    return root;
  }

  @NonNull
  public static ActAppMarketBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13990);
    ActAppMarketBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13990);
    return binding;
  }

  @NonNull
  public static ActAppMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13992);
    // attachToRoot is false so the layout root, not parent, is returned and bound; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.act_app_market, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActAppMarketBinding binding = bind(root);
    AppMethodBeat.o(13992);
    return binding;
  }

  @NonNull
  public static ActAppMarketBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13995);
    // With one view there is no label or id tracking, and the error names R.id.fl_content
    // directly.
    FrameLayout flContent = rootView.findViewById(R.id.fl_content);
    if (flContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fl_content);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(13995);
      throw exception;
    } else {
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ActAppMarketBinding binding = new ActAppMarketBinding((ConstraintLayout) rootView, flContent);
      AppMethodBeat.o(13995);
      return binding;
    }
  }
}
