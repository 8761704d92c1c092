/*
 * Gives typed access to a selection dialog whose root is a RelativeLayout with three
 * FlowRadioGroups and cancel and confirm TextViews. The inflate overloads create the view tree and
 * pass it to bind. bind checks five ids in order and either builds the holder or throws a
 * NullPointerException naming the first absent view. Matching AppMethodBeat.i and AppMethodBeat.o
 * calls bracket each method on every exit path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.service.widget.FlowRadioGroup;

public final class DialogSelectRangePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This group is found under rg_grade, whereas DialogSelectRangeBinding uses frg_grade for its
   * grade group. Code shared between the two dialogs cannot assume one id.
   */
  @NonNull
  public final FlowRadioGroup rgGrade;

  @NonNull
  public final FlowRadioGroup rgStudyStage;

  @NonNull
  public final FlowRadioGroup rgSubject;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogSelectRangePlanBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowRadioGroup rgGrade, @NonNull FlowRadioGroup rgStudyStage,
      @NonNull FlowRadioGroup rgSubject, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rgGrade = rgGrade;
    this.rgStudyStage = rgStudyStage;
    this.rgSubject = rgSubject;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13045);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13045);
    return root;
  }

  @NonNull
  public static DialogSelectRangePlanBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13027);
    DialogSelectRangePlanBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13027);
    return binding;
  }

  @NonNull
  public static DialogSelectRangePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13033);
    // The inflater uses the parent only for layout params. A true attachToParent with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_range_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogSelectRangePlanBinding binding = bind(root);
    AppMethodBeat.o(13033);
    return binding;
  }

  @NonNull
  public static DialogSelectRangePlanBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13044);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // rg_study_stage, rg_subject, tv_cancel and tv_confirm are also used by
    // DialogSelectRangeBinding. They do not clash because findViewById searches only within this
    // root.
    missingId: {
      id = R.id.rg_grade;
      FlowRadioGroup rgGrade = rootView.findViewById(id);
      if (rgGrade == null) {
        break missingId;
      }

      id = R.id.rg_study_stage;
      FlowRadioGroup rgStudyStage = rootView.findViewById(id);
      if (rgStudyStage == null) {
        break missingId;
      }

      id = R.id.rg_subject;
      FlowRadioGroup rgSubject = rootView.findViewById(id);
      if (rgSubject == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      DialogSelectRangePlanBinding binding = new DialogSelectRangePlanBinding((RelativeLayout) rootView,
          rgGrade, rgStudyStage, rgSubject, tvCancel, tvConfirm);
      AppMethodBeat.o(13044);
      return binding;
    }
    // For example, if rg_subject is absent, id still holds that id here. The message names it, and
    // the cancel and confirm lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13044);
    throw exception;
  }
}
