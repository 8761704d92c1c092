/*
 * Binds the activity_pattern_description layout, whose RelativeLayout root must contain a
 * RegularTitleBar with ID description_title_bar. inflate creates the root and bind checks for that
 * single child, then either returns a holder or throws a NullPointerException naming the missing
 * ID. Each method is wrapped in paired AppMethodBeat trace calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityPatternDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RegularTitleBar descriptionTitleBar;

  private ActivityPatternDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RegularTitleBar descriptionTitleBar) {
    this.rootView = rootView;
    this.descriptionTitleBar = descriptionTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13098);
    RelativeLayout ui = rootView;
    AppMethodBeat.o(13098);
    return ui;
  }

  @NonNull
  public static ActivityPatternDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13081);
    ActivityPatternDescriptionBinding ui = inflate(inflater, null, false);
    AppMethodBeat.o(13081);
    return ui;
  }

  @NonNull
  public static ActivityPatternDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13086);
    View root = inflater.inflate(R.layout.activity_pattern_description, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPatternDescriptionBinding ui = bind(root);
    AppMethodBeat.o(13086);
    return ui;
  }

  @NonNull
  public static ActivityPatternDescriptionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13096);
    // Holds the ID being resolved, so the code after the labeled block can name it when the title
    // bar is absent.
    int id;
    // Leaving this block by break skips the return and falls through to the error path below.
    missingId: {
      id = R.id.description_title_bar;
      RegularTitleBar descriptionTitleBar = rootView.findViewById(R.id.description_title_bar);
      if (descriptionTitleBar == null) {
        break missingId;
      }

      ActivityPatternDescriptionBinding ui = new ActivityPatternDescriptionBinding((RelativeLayout) rootView,
          descriptionTitleBar);
      AppMethodBeat.o(13096);
      return ui;
    }
    // If description_title_bar is missing, the message reads "Missing required view with ID: "
    // followed by a name ending in id/description_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13096);
    throw e;
  }
}
