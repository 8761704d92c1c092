/*
 * Gives typed access to the activity_studyplan_detail layout. inflate builds the tree and passes
 * its root to bind, which requires one FrameLayout with the id fragment_container and wraps it
 * with the root. If that view is absent, bind throws rather than returning.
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

public final class ActivityStudyplanDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityStudyplanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13416);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13416);
    return root;
  }

  @NonNull
  public static ActivityStudyplanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13403);
    // Inflates without a parent, so the root is unattached and carries no layout params from a
    // parent.
    ActivityStudyplanDetailBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13403);
    return binding;
  }

  @NonNull
  public static ActivityStudyplanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13406);
    // With attachToRoot false, the inflater returns the layout's own root, so bind searches from
    // that root whether or not it gets attached. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_studyplan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityStudyplanDetailBinding binding = bind(root);
    AppMethodBeat.o(13406);
    return binding;
  }

  @NonNull
  public static ActivityStudyplanDetailBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13413);
    int id;
    String missingId;
    id = R.id.fragment_container;
    // The cast accepts FrameLayout or a subclass; another type under this id throws
    // ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout)rootView.findViewById(R.id.fragment_container);
    if (fragmentContainer == null) {
      missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(13413);
      throw exception;
    } else {
      // Requires the layout's root to be a ConstraintLayout.
      ActivityStudyplanDetailBinding binding = new ActivityStudyplanDetailBinding((ConstraintLayout)rootView, fragmentContainer);
      AppMethodBeat.o(13413);
      return binding;
    }
  }
}
