/*
 * Gives typed access to a time-picking dialog whose root is a LinearLayout with three TextViews
 * and four WheelViews for start and over hours and minutes. The inflate overloads create the view
 * tree and delegate to bind, which finds all seven children by id in a fixed order. bind builds
 * the holder only if every child is present; otherwise it throws a NullPointerException naming the
 * first missing id. Every field is final and set once in the private constructor. AppMethodBeat.i
 * and AppMethodBeat.o bracket each method with a matching number before every return or throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.util.selecttime.view.WheelView;

public final class DialogSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  /**
   * This field uses the same tv_title id as DialogMagForwardLayoutBinding, but here it is a plain
   * TextView. Each layout fixes the class found under that id.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The four wheels are separate fields with no link between them here. Pairing the start and over
   * values is left to the code that reads them.
   */
  @NonNull
  public final WheelView wheelOverHour;

  @NonNull
  public final WheelView wheelOverMin;

  @NonNull
  public final WheelView wheelStartHour;

  @NonNull
  public final WheelView wheelStartMin;

  private DialogSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogConfirm,
      @NonNull TextView tvTitle, @NonNull WheelView wheelOverHour,
      @NonNull WheelView wheelOverMin, @NonNull WheelView wheelStartHour,
      @NonNull WheelView wheelStartMin) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.tvTitle = tvTitle;
    this.wheelOverHour = wheelOverHour;
    this.wheelOverMin = wheelOverMin;
    this.wheelStartHour = wheelStartHour;
    this.wheelStartMin = wheelStartMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14197);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(14197);
    return root;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14173);
    DialogSelectTimeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14173);
    return binding;
  }

  @NonNull
  public static DialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14177);
    // The root is inflated against the parent for layout params only. When attachToParent is true
    // it is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogSelectTimeBinding binding = bind(root);
    AppMethodBeat.o(14177);
    return binding;
  }

  @NonNull
  public static DialogSelectTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14191);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The block holds the success path. The first null lookup breaks to the error code after it,
    // and the later lookups are skipped.
    missingId: {
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = rootView.findViewById(id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // These ids mix an underscore with camelCase, such as wheel_overHour, so the exact R.id name
      // is needed when editing the layout.
      id = R.id.wheel_overHour;
      WheelView wheelOverHour = rootView.findViewById(id);
      if (wheelOverHour == null) {
        break missingId;
      }

      id = R.id.wheel_overMin;
      WheelView wheelOverMin = rootView.findViewById(id);
      if (wheelOverMin == null) {
        break missingId;
      }

      id = R.id.wheel_startHour;
      WheelView wheelStartHour = rootView.findViewById(id);
      if (wheelStartHour == null) {
        break missingId;
      }

      id = R.id.wheel_startMin;
      WheelView wheelStartMin = rootView.findViewById(id);
      if (wheelStartMin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after all seven
      // lookups have succeeded.
      DialogSelectTimeBinding binding = new DialogSelectTimeBinding((LinearLayout) rootView,
          tvDialogCancel, tvDialogConfirm, tvTitle, wheelOverHour, wheelOverMin, wheelStartHour,
          wheelStartMin);
      AppMethodBeat.o(14191);
      return binding;
    }
    // For example, if wheel_startHour is absent, id still holds that id here. The message names
    // it, and wheel_startMin is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14191);
    throw exception;
  }
}
