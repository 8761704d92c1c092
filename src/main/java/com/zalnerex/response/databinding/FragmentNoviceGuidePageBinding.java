/*
 * Wraps the fragment_novice_guide_page layout, a RelativeLayout root holding two ImageViews. The
 * inflate overloads create the tree and pass it to bind, which finds both ids, throws a
 * NullPointerException naming the first one absent, and otherwise returns a binding with fixed
 * fields. Each static method runs between AppMethodBeat.i and o calls that share its number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class FragmentNoviceGuidePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoviceGuide;

  @NonNull
  public final ImageView ivXianyinOpen;

  /**
   * Private; bind calls it only after both image views have been found.
   */
  private FragmentNoviceGuidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoviceGuide, @NonNull ImageView ivXianyinOpen) {
    this.rootView = rootView;
    this.ivNoviceGuide = ivNoviceGuide;
    this.ivXianyinOpen = ivXianyinOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoviceGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13638);
    FragmentNoviceGuidePageBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13638);
    return binding;
  }

  @NonNull
  public static FragmentNoviceGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13641);
    // The parent only supplies layout params here; attaching, if requested, is done by the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_novice_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentNoviceGuidePageBinding binding = bind(root);
    AppMethodBeat.o(13641);
    return binding;
  }

  @NonNull
  public static FragmentNoviceGuidePageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13651);
    // Each lookup records its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.iv_novice_guide;
      ImageView ivNoviceGuide = rootView.findViewById(R.id.iv_novice_guide);
      if (ivNoviceGuide == null) {
        break missingId;
      }

      id = R.id.iv_xianyin_open;
      ImageView ivXianyinOpen = rootView.findViewById(R.id.iv_xianyin_open);
      if (ivXianyinOpen == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so a root of the wrong type shows up as
      // ClassCastException, not as a missing-view error.
      FragmentNoviceGuidePageBinding binding = new FragmentNoviceGuidePageBinding((RelativeLayout) rootView,
          ivNoviceGuide, ivXianyinOpen);
      AppMethodBeat.o(13651);
      return binding;
    }
    // The message names the first absent view, so a layout missing both images reports
    // iv_novice_guide.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13651);
    throw npe;
  }
}
