/*
 * Binds item_bind_student, a ConstraintLayout root with a student header image, two line views,
 * and identity, name, number and school texts. inflate builds the tree and delegates to bind,
 * which resolves the children in order and throws a NullPointerException naming the first missing
 * id. The root is stored twice: the private root field, returned by getRoot(), and the public
 * rootView field both end up holding the same inflated layout. Matching AppMethodBeat.i/o calls
 * bracket each method for tracing.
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

public final class ItemBindStudentBinding implements ViewBinding {
  /**
   * Backs getRoot(). bind gives it the same object as rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivStuHeader;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIdentityName;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvStuNumber;

  @NonNull
  public final TextView tvStuSchool;

  private ItemBindStudentBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivStuHeader,
      @NonNull View line1, @NonNull View line2, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvIdentityName, @NonNull TextView tvStuName,
      @NonNull TextView tvStuNumber, @NonNull TextView tvStuSchool) {
    this.root = root;
    this.ivStuHeader = ivStuHeader;
    this.line1 = line1;
    this.line2 = line2;
    this.rootView = rootView;
    this.tvIdentityName = tvIdentityName;
    this.tvStuName = tvStuName;
    this.tvStuNumber = tvStuNumber;
    this.tvStuSchool = tvStuSchool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(14120);
    ConstraintLayout rootLayout = root;
    AppMethodBeat.o(14120);
    return rootLayout;
  }

  @NonNull
  public static ItemBindStudentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14101);
    ItemBindStudentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14101);
        return binding;
  }

  @NonNull
  public static ItemBindStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14105);
    // The view is inflated without attaching so the child reaches bind. It is added by hand only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bind_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemBindStudentBinding binding = bind(root);
    AppMethodBeat.o(14105);
        return binding;
  }

  @NonNull
  public static ItemBindStudentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14119);
    int id;
    missingId: {
      id = R.id.iv_stu_header;
      ImageView ivStuHeader = rootView.findViewById(id);
      if (ivStuHeader == null) {
        break missingId;
      }

      // This id comes from com.necer.R rather than this module's R, so line1 is found only if the
      // layout uses that id value.
      id = com.necer.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing header or line view is reported before a
      // wrong root type would throw ClassCastException.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The remaining texts are searched in order, each setting id first so that a break reports
      // the right name.
      id = R.id.tv_identity_name;
      TextView tvIdentityName = rootView.findViewById(id);
      if (tvIdentityName == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = rootView.findViewById(id);
      if (tvStuName == null) {
        break missingId;
      }

      id = R.id.tv_stu_number;
      TextView tvStuNumber = rootView.findViewById(id);
      if (tvStuNumber == null) {
        break missingId;
      }

      id = R.id.tv_stu_school;
      TextView tvStuSchool = rootView.findViewById(id);
      if (tvStuSchool == null) {
        break missingId;
      }

      ItemBindStudentBinding kotlinRoot = new ItemBindStudentBinding((ConstraintLayout) rootView,
          ivStuHeader, line1, line2, rootView1, tvIdentityName, tvStuName, tvStuNumber,
          tvStuSchool);
      AppMethodBeat.o(14119);
            return kotlinRoot;
    }
    // getResourceName turns the failing id into its package:type/entry form for the message, and
    // the trace is closed before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14119);
        throw npe;
  }
}
