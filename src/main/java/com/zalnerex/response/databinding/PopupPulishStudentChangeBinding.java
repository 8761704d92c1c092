/*
 * Binds the popup_pulish_student_change layout: a TopRadiusLinearLayout root holding a
 * RecyclerView and a cancel TextView. inflate builds the tree and delegates to bind, which finds
 * both children by id and throws, naming the first one it cannot find.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class PopupPulishStudentChangeBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final RecyclerView rvStudent;

  /**
   * Found through another module's R class rather than this package's R, so the layout must use
   * that module's id for this view.
   */
  @NonNull
  public final TextView tvCancel;

  private PopupPulishStudentChangeBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull RecyclerView rvStudent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvStudent = rvStudent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13173);
    TopRadiusLinearLayout r = rootView;
    AppMethodBeat.o(13173);
    return r;
  }

  @NonNull
  public static PopupPulishStudentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13155);
    PopupPulishStudentChangeBinding r = PopupPulishStudentChangeBinding.inflate(inflater, null, false);
    AppMethodBeat.o(13155);
    return r;
  }

  @NonNull
  public static PopupPulishStudentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13162);
    // Passing parent with attach false gives the root layout params from parent while keeping the
    // root as the returned view. Attaching follows only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.popup_pulish_student_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupPulishStudentChangeBinding r = PopupPulishStudentChangeBinding.bind(root);
    AppMethodBeat.o(13162);
    return r;
  }

  @NonNull
  public static PopupPulishStudentChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    AppMethodBeat.i(13171);
    int id;
    missingId: {
      id = R.id.rv_student;
      RecyclerView rvStudent = rootView.findViewById(R.id.rv_student);
      if (rvStudent == null) {
        break missingId;
      }

      // The id saved here is the other module's tv_cancel id. If that view is missing,
      // getResourceName below reports that resource.
      id = com.xh.module.taskrewardpar.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(com.xh.module.taskrewardpar.R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      // Requires the root itself to be a TopRadiusLinearLayout; any other type throws
      // ClassCastException.
      PopupPulishStudentChangeBinding r = new PopupPulishStudentChangeBinding((TopRadiusLinearLayout) rootView,
          rvStudent, tvCancel);
      AppMethodBeat.o(13171);
      return r;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13171);
    throw npe;
  }
}
