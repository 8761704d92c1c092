/*
 * Binds the activity_image_preview layout, whose FrameLayout root holds a single ViewPager.
 * inflate builds the tree and defers to bind, which finds the pager by id. bind then either
 * returns a binding holding it or throws a NullPointerException naming the missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private ActivityImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(14150);
      FrameLayout root = rootView;
      AppMethodBeat.o(14150);
      return root;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14134);
      ActivityImagePreviewBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(14134);
      return binding;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14141);
      // attachToRoot stays false, so the returned view is the layout root. Attaching happens below
      // and needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityImagePreviewBinding binding = bind(root);
      AppMethodBeat.o(14141);
      return binding;
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14148);
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // With only one required view, this is the only id the error message can name.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      ActivityImagePreviewBinding binding = new ActivityImagePreviewBinding((FrameLayout) rootView, viewPager);
      AppMethodBeat.o(14148);
      return binding;
    }
    // Reached only when the pager is absent, so id still holds R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14148);
    throw e;
  }
}
