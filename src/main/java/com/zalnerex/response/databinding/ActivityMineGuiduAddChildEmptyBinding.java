/*
 * Binds the root and four child views of R.layout.activity_mine_guidu_add_child_empty to typed
 * fields, one of them the app's TopRadiusLinearLayout. inflate builds the layout and passes its
 * root to bind. ActivityMineGuideBinding.bind also calls bind on its guide_add_child_empty view. A
 * missing child id ends bind with a NullPointerException naming that id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ActivityMineGuiduAddChildEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom TopRadiusLinearLayout, so findViewById's generic result is cast to it on
   * assignment; a view with this id of another class throws ClassCastException in bind.
   */
  @NonNull
  public final TopRadiusLinearLayout tlPlace;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvSkip;

  private ActivityMineGuiduAddChildEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopRadiusLinearLayout tlPlace, @NonNull TextView tvHint, @NonNull TextView tvKnow,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tlPlace = tlPlace;
    this.tvHint = tvHint;
    this.tvKnow = tvKnow;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13002);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13002);
    return root;
  }

  @NonNull
  public static ActivityMineGuiduAddChildEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12987);
    ActivityMineGuiduAddChildEmptyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12987);
    return binding;
  }

  @NonNull
  public static ActivityMineGuiduAddChildEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12992);
    // Inflates unattached and adds the root by hand, so the parent only supplies LayoutParams;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_guidu_add_child_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMineGuiduAddChildEmptyBinding binding = bind(root);
    AppMethodBeat.o(12992);
    return binding;
  }

  @NonNull
  public static ActivityMineGuiduAddChildEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13000);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tl_place;
      TopRadiusLinearLayout tlPlace = rootView.findViewById(R.id.tl_place);
      if (tlPlace == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(R.id.tv_know);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      // All four lookups passed; the root cast still requires the layout root to be a
      // ConstraintLayout.
      ActivityMineGuiduAddChildEmptyBinding binding = new ActivityMineGuiduAddChildEmptyBinding((ConstraintLayout) rootView,
          tlPlace, tvHint, tvKnow, tvSkip);
      AppMethodBeat.o(13000);
      return binding;
    }
    // If tl_place is found but tv_hint is not, the break fires with id equal to R.id.tv_hint, so
    // the message names tv_hint and tv_know and tv_skip are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13000);
    throw exception;
  }
}
