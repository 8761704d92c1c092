/*
 * Binds the views of the activity_novice_guide_page layout into one holder: a RelativeLayout root
 * containing an indicator LinearLayout and a ViewPager2. Both inflate overloads end in bind. bind
 * looks up each child by ID and calls the private constructor only when all of them are found;
 * otherwise it throws with the missing ID's resource name. Every method brackets its body in
 * AppMethodBeat.i and AppMethodBeat.o calls that use the same number, and each return or throw
 * path calls o first.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityNoviceGuidePageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable by callers only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityNoviceGuidePageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(14232);
    RelativeLayout ui = rootView;
    AppMethodBeat.o(14232);
    return ui;
  }

  @NonNull
  public static ActivityNoviceGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13870);
    ActivityNoviceGuidePageBinding ui = inflate(inflater, null, false);
    AppMethodBeat.o(13870);
    return ui;
  }

  @NonNull
  public static ActivityNoviceGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13874);
    // Inflates with attachToParent false, so the parent only supplies layout parameters and
    // attaching happens below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_novice_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityNoviceGuidePageBinding ui = bind(root);
    AppMethodBeat.o(13874);
    return ui;
  }

  @NonNull
  public static ActivityNoviceGuidePageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14229);
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(R.id.ll_indicator);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other type throws
      // ClassCastException.
      ActivityNoviceGuidePageBinding ui = new ActivityNoviceGuidePageBinding((RelativeLayout) rootView,
          llIndicator, viewPager);
      AppMethodBeat.o(14229);
      return ui;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14229);
    throw e;
  }
}
