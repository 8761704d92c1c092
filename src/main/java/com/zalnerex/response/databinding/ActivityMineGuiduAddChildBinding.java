/*
 * Binds the root and eight child views of R.layout.activity_mine_guidu_add_child to typed fields.
 * inflate builds the layout and passes its root to bind. ActivityMineGuideBinding.bind also calls
 * bind on its included guide_add_child view. bind looks the children up in a fixed order and
 * throws a NullPointerException naming the first absent id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityMineGuiduAddChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addChild;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvAddChildHint;

  @NonNull
  public final TextView tvAddChildNext;

  /**
   * Typed only as View, as are vCenter and vTop; bind checks only that a view with the id exists,
   * not its class.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vTop;

  /**
   * Declared as View, so callers get no pager methods without a cast, which fails if the element
   * with this id is of another class.
   */
  @NonNull
  public final View viewPager2;

  private ActivityMineGuiduAddChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addChild, @NonNull ImageView ivArrow, @NonNull TextView tvAddChildHint,
      @NonNull TextView tvAddChildNext, @NonNull View vBottom, @NonNull View vCenter,
      @NonNull View vTop, @NonNull View viewPager2) {
    this.rootView = rootView;
    this.addChild = addChild;
    this.ivArrow = ivArrow;
    this.tvAddChildHint = tvAddChildHint;
    this.tvAddChildNext = tvAddChildNext;
    this.vBottom = vBottom;
    this.vCenter = vCenter;
    this.vTop = vTop;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13282);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13282);
    return root;
  }

  @NonNull
  public static ActivityMineGuiduAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13254);
    ActivityMineGuiduAddChildBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13254);
    return binding;
  }

  @NonNull
  public static ActivityMineGuiduAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13261);
    // Inflates unattached and adds the root by hand, so the parent only supplies LayoutParams;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_guidu_add_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMineGuiduAddChildBinding binding = bind(root);
    AppMethodBeat.o(13261);
    return binding;
  }

  /**
   * Called both from inflate and from ActivityMineGuideBinding.bind with the included view; in
   * both cases the view must be a ConstraintLayout, and the cast that enforces this runs only
   * after all eight lookups pass.
   */
  @NonNull
  public static ActivityMineGuiduAddChildBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13279);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the error path, leaving id at that lookup's value.
    missingId: {
      id = R.id.add_child;
      TextView addChild = rootView.findViewById(R.id.add_child);
      if (addChild == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_add_child_hint;
      TextView tvAddChildHint = rootView.findViewById(R.id.tv_add_child_hint);
      if (tvAddChildHint == null) {
        break missingId;
      }

      id = R.id.tv_add_child_next;
      TextView tvAddChildNext = rootView.findViewById(R.id.tv_add_child_next);
      if (tvAddChildNext == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = rootView.findViewById(R.id.v_bottom);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = rootView.findViewById(R.id.v_center);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(R.id.v_top);
      if (vTop == null) {
        break missingId;
      }

      // Last lookup: if every earlier id was found but view_pager_2 is absent, id is
      // R.id.view_pager_2 when the break fires, and the message names it.
      id = R.id.view_pager_2;
      View viewPager2 = rootView.findViewById(R.id.view_pager_2);
      if (viewPager2 == null) {
        break missingId;
      }

      ActivityMineGuiduAddChildBinding binding = new ActivityMineGuiduAddChildBinding((ConstraintLayout) rootView,
          addChild, ivArrow, tvAddChildHint, tvAddChildNext, vBottom, vCenter, vTop, viewPager2);
      AppMethodBeat.o(13279);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before throwing so the trace calls stay paired when a view is
    // missing.
    AppMethodBeat.o(13279);
    throw exception;
  }
}
