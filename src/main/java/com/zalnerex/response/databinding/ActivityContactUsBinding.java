/*
 * Binds the activity_contact_us layout to typed public fields: a ConstraintLayout root with an
 * inner ConstraintLayout, two images, a RegularTitleBar and three text views. inflate builds the
 * layout and hands its root to bind. bind looks up seven IDs in a fixed order and constructs the
 * binding only when every one resolves. A missing view stops the lookups at that point and raises
 * a NullPointerException naming its resource.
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
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final RegularTitleBar rbTitle;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvIndex1;

  @NonNull
  public final TextView tvIndex2;

  /**
   * Parameters follow bind's lookup order. The TextViews and ImageViews share types, so only the
   * order of arguments keeps each view in its right field.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivA, @NonNull ImageView ivCenter,
      @NonNull RegularTitleBar rbTitle, @NonNull TextView tvCenter, @NonNull TextView tvIndex1,
      @NonNull TextView tvIndex2) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivA = ivA;
    this.ivCenter = ivCenter;
    this.rbTitle = rbTitle;
    this.tvCenter = tvCenter;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(12971);
    ConstraintLayout root = getRootLayout();
    AppMethodBeat.o(12971);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12947);
    // Inflates with no parent, so the root is neither attached nor given parent-based layout
    // params.
    ActivityContactUsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12947);
    return binding;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12954);
    // attach is false here even when attachToParent is true. The addView below attaches the root
    // instead, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityContactUsBinding binding = bind(root);
    AppMethodBeat.o(12954);
    return binding;
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12970);
    int id;
    // Any null lookup breaks out with id set to the ID just tried. For example, if cl_main, iv_a
    // and iv_center resolve but rb_title does not, id is R.id.rb_title when the exception is
    // built.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = rootView.findViewById(R.id.cl_main);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_a;
      ImageView ivA = rootView.findViewById(R.id.iv_a);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = rootView.findViewById(R.id.iv_center);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.rb_title;
      RegularTitleBar rbTitle = rootView.findViewById(R.id.rb_title);
      if (rbTitle == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(R.id.tv_center);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_index1;
      TextView tvIndex1 = rootView.findViewById(R.id.tv_index1);
      if (tvIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_index2;
      TextView tvIndex2 = rootView.findViewById(R.id.tv_index2);
      if (tvIndex2 == null) {
        break missingId;
      }

      // All seven lookups passed here. The cast needs the root to be a ConstraintLayout, and
      // clMain is a separate view found inside it.
      ActivityContactUsBinding binding = new ActivityContactUsBinding((ConstraintLayout) rootView, clMain, ivA, ivCenter, rbTitle,
          tvCenter, tvIndex1, tvIndex2);
      AppMethodBeat.o(12970);
      return binding;
    }
    // getResourceName yields the package:type/entry name for the message. o runs before the throw
    // so the trace markers stay paired.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12970);
    throw exception;
  }
}
