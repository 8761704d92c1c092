/*
 * Gives typed access to a selection dialog whose root is a RelativeLayout with five
 * FlowRadioGroups and cancel and confirm TextViews. The inflate overloads build the view tree and
 * delegate to bind, which finds all seven children by id in a fixed order. If any child is absent,
 * bind throws a NullPointerException naming the first missing one. The private constructor sets
 * every final field once, and getRoot exposes the root. AppMethodBeat.i and AppMethodBeat.o
 * bracket each method with the same number on every return and throw path.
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

public final class DialogSelectRangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This group is looked up under frg_grade, unlike the rg_ prefix of the other groups. Renaming
   * either the id or this field does not change the other.
   */
  @NonNull
  public final FlowRadioGroup frgGrade;

  @NonNull
  public final FlowRadioGroup rgStudyStage;

  @NonNull
  public final FlowRadioGroup rgSubject;

  @NonNull
  public final FlowRadioGroup rgTerm;

  @NonNull
  public final FlowRadioGroup rgType;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private DialogSelectRangeBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowRadioGroup frgGrade, @NonNull FlowRadioGroup rgStudyStage,
      @NonNull FlowRadioGroup rgSubject, @NonNull FlowRadioGroup rgTerm,
      @NonNull FlowRadioGroup rgType, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.frgGrade = frgGrade;
    this.rgStudyStage = rgStudyStage;
    this.rgSubject = rgSubject;
    this.rgTerm = rgTerm;
    this.rgType = rgType;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13219);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13219);
    return root;
  }

  @NonNull
  public static DialogSelectRangeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13191);
    DialogSelectRangeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13191);
    return binding;
  }

  @NonNull
  public static DialogSelectRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13196);
    // The parent here only informs layout params. When attachToParent is true the parent must be
    // non-null, because the code below attaches the root with addView.
    View root = inflater.inflate(R.layout.dialog_select_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogSelectRangeBinding binding = bind(root);
    AppMethodBeat.o(13196);
    return binding;
  }

  @NonNull
  public static DialogSelectRangeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13217);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block contains only the success path. Any null lookup jumps to the code after the block,
    // and the lookups that follow it are skipped.
    missingId: {
      id = R.id.frg_grade;
      FlowRadioGroup frgGrade = rootView.findViewById(id);
      if (frgGrade == null) {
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

      id = R.id.rg_term;
      FlowRadioGroup rgTerm = rootView.findViewById(id);
      if (rgTerm == null) {
        break missingId;
      }

      id = R.id.rg_type;
      FlowRadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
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
      DialogSelectRangeBinding binding = new DialogSelectRangeBinding((RelativeLayout) rootView,
          frgGrade, rgStudyStage, rgSubject, rgTerm, rgType, tvCancel, tvConfirm);
      AppMethodBeat.o(13217);
      return binding;
    }
    // For example, if rg_term is absent, id still holds R.id.rg_term here. The message ends with
    // that resource's full package:type/entry name, and rg_type, tv_cancel and tv_confirm are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13217);
    throw exception;
  }
}
