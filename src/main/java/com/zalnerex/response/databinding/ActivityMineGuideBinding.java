/*
 * Binds R.layout.activity_mine_guide, whose three children are exposed not as plain views but as
 * ActivityMineGuiduAddChildBinding, ActivityMineGuiduAddChildEmptyBinding and
 * ActivityMineGuiduMemberBinding objects. inflate builds the layout and hands its root to bind.
 * bind finds each child view by id and then calls that child binding's bind on it. Ids are
 * therefore checked at two levels: here for the child view itself, and inside each child bind for
 * the views it holds.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityMineGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, so callers reach the included layout's views through it, for example
   * guideAddChild.addChild, instead of another lookup.
   */
  @NonNull
  public final ActivityMineGuiduAddChildBinding guideAddChild;

  @NonNull
  public final ActivityMineGuiduAddChildEmptyBinding guideAddChildEmpty;

  @NonNull
  public final ActivityMineGuiduMemberBinding guideMember;

  private ActivityMineGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityMineGuiduAddChildBinding guideAddChild,
      @NonNull ActivityMineGuiduAddChildEmptyBinding guideAddChildEmpty,
      @NonNull ActivityMineGuiduMemberBinding guideMember) {
    this.rootView = rootView;
    this.guideAddChild = guideAddChild;
    this.guideAddChildEmpty = guideAddChildEmpty;
    this.guideMember = guideMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13783);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13783);
    return root;
  }

  @NonNull
  public static ActivityMineGuideBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13765);
    ActivityMineGuideBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13765);
    return binding;
  }

  @NonNull
  public static ActivityMineGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13770);
    // Inflates unattached and adds the root by hand afterwards, so the parent only supplies
    // LayoutParams; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMineGuideBinding binding = bind(root);
    AppMethodBeat.o(13770);
    return binding;
  }

  @NonNull
  public static ActivityMineGuideBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13778);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Each child is bound right after its own lookup, so a later missing id is reported only
      // after the earlier child bindings have already been built.
      id = R.id.guide_add_child;
      View guideAddChild = rootView.findViewById(R.id.guide_add_child);
      if (guideAddChild == null) {
        break missingId;
      }
      // ActivityMineGuiduAddChildBinding.bind casts this view to ConstraintLayout and checks its
      // own eight ids; a missing one there throws from that bind with the inner id, not from this
      // method.
      ActivityMineGuiduAddChildBinding binding_guideAddChild = ActivityMineGuiduAddChildBinding.bind(guideAddChild);

      id = R.id.guide_add_child_empty;
      View guideAddChildEmpty = rootView.findViewById(R.id.guide_add_child_empty);
      if (guideAddChildEmpty == null) {
        break missingId;
      }
      ActivityMineGuiduAddChildEmptyBinding binding_guideAddChildEmpty = ActivityMineGuiduAddChildEmptyBinding.bind(guideAddChildEmpty);

      id = R.id.guide_member;
      View guideMember = rootView.findViewById(R.id.guide_member);
      if (guideMember == null) {
        break missingId;
      }
      ActivityMineGuiduMemberBinding binding_guideMember = ActivityMineGuiduMemberBinding.bind(guideMember);

      // The outer root must also be a ConstraintLayout for this cast to succeed.
      ActivityMineGuideBinding binding = new ActivityMineGuideBinding((ConstraintLayout) rootView,
          binding_guideAddChild, binding_guideAddChildEmpty, binding_guideMember);
      AppMethodBeat.o(13778);
      return binding;
    }
    // Only the three outer ids reach this path; id names whichever of guide_add_child,
    // guide_add_child_empty or guide_member was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13778);
    throw exception;
  }
}
