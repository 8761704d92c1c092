/*
 * Inflates and binds the activity_about_us layout and exposes eleven of its child views as public
 * final fields next to the LinearLayout root. The inflate overloads funnel into bind, which
 * resolves each child by id in a fixed order and passes all of them to the private constructor in
 * one step. The first id that cannot be found stops binding and is reported by resource name in a
 * NullPointerException, so a partly bound object is never created. getRoot, both inflate overloads
 * and bind each bracket their work with matching AppMethodBeat.i and AppMethodBeat.o calls, on the
 * throw path too.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llPrimary;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as plain View, so callers get only View methods without a cast. bind still requires this
   * view to be present.
   */
  @NonNull
  public final View vMiddleSplit;

  @NonNull
  public final View vPrimarySplit;

  /**
   * Parameter order must match the argument list in bind exactly. Several parameters share the
   * LinearLayout or TextView type, so a swap would still compile but bind the wrong view.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMark,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llMiddle,
      @NonNull LinearLayout llPrimary, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llUpdate, @NonNull RegularTitleBar titleBar,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvVersion,
      @NonNull View vMiddleSplit, @NonNull View vPrimarySplit) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.llContact = llContact;
    this.llMiddle = llMiddle;
    this.llPrimary = llPrimary;
    this.llScore = llScore;
    this.llUpdate = llUpdate;
    this.titleBar = titleBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvVersion = tvVersion;
    this.vMiddleSplit = vMiddleSplit;
    this.vPrimarySplit = vPrimarySplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13299);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13299);
    return root;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13268);
    ActivityAboutUsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13268);
    return binding;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13277);
    // The parent only supplies layout params, and attaching happens in the explicit addView below,
    // so bind always receives the layout's root. This also means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ActivityAboutUsBinding binding = bind(root);
    AppMethodBeat.o(13277);
    return binding;
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13295);
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookup order follows the field order. If two views are missing, for example ll_score and
      // tv_version, only ll_score is reported because its break comes first.
      id = R.id.iv_mark;
      ImageView ivMark = rootView.findViewById(R.id.iv_mark);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = rootView.findViewById(R.id.ll_contact);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = rootView.findViewById(R.id.ll_middle);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.ll_primary;
      LinearLayout llPrimary = rootView.findViewById(R.id.ll_primary);
      if (llPrimary == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = rootView.findViewById(R.id.ll_score);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = rootView.findViewById(R.id.ll_update);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RegularTitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = rootView.findViewById(R.id.tv_current_version);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_middle_split;
      View vMiddleSplit = rootView.findViewById(R.id.v_middle_split);
      if (vMiddleSplit == null) {
        break missingId;
      }

      id = R.id.v_primary_split;
      View vPrimarySplit = rootView.findViewById(R.id.v_primary_split);
      if (vPrimarySplit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      ActivityAboutUsBinding binding = new ActivityAboutUsBinding((LinearLayout) rootView, ivMark,
          llContact, llMiddle, llPrimary, llScore, llUpdate, titleBar, tvCurrentVersion, tvVersion,
          vMiddleSplit, vPrimarySplit);
      AppMethodBeat.o(13295);
      return binding;
    }

    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13295);
    throw exception;
  }
}
