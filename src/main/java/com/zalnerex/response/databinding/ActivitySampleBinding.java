/*
 * Binds the activity_sample layout, whose only required child is the request text view. inflate
 * builds the tree and hands it to bind, which finds that child under the root and wraps both.
 * Matching AppMethodBeat i and o calls bracket each method, with o running before the return or
 * the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivitySampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRequest;

  private ActivitySampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRequest) {
    this.rootView = rootView;
    this.tvRequest = tvRequest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13794);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13794);
    return root;
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13782);
    ActivitySampleBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13782);
    return binding;
  }

  @NonNull
  public static ActivitySampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13790);
    // attach stays false so that view is the layout root itself and not the parent; parent only
    // shapes its layout params.
    View view = inflater.inflate(R.layout.activity_sample, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }

    ActivitySampleBinding binding = bind(view);
    AppMethodBeat.o(13790);
    return binding;
  }

  @NonNull
  public static ActivitySampleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13793);
    int id = R.id.tv_request;
    AppCompatTextView tvRequest = (AppCompatTextView)rootView.findViewById(id);
    // When tv_request is absent, the message carries its full resource name from getResourceName,
    // ending in id/tv_request, and the AppMethodBeat exit still runs first.
    if (tvRequest == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      AppMethodBeat.o(13793);
      throw e;
    } else {
      // rootView must be a ConstraintLayout, or this cast throws.
      ActivitySampleBinding binding = new ActivitySampleBinding((ConstraintLayout)rootView, tvRequest);
      AppMethodBeat.o(13793);
      return binding;
    }
  }
}
