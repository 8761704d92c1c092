/*
 * Binds the activity_choice_period layout to typed public fields: a ConstraintLayout root with an
 * icon image, a RecyclerView and five text views. Instances come from bind, either directly or
 * through inflate, which inflates the layout and can attach it first. bind checks seven IDs in a
 * fixed order and throws a NullPointerException naming the first missing one. A binding therefore
 * exists only when all seven views were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityChoicePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChildrenIcon;

  @NonNull
  public final RecyclerView rvPeriod;

  @NonNull
  public final TextView tvChildrenName;

  @NonNull
  public final TextView tvChildrenSchool;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvXinhao;

  /**
   * Parameter order mirrors bind's lookup order. Five parameters are TextViews, so a swapped
   * argument would still compile and bind the wrong view.
   */
  private ActivityChoicePeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChildrenIcon, @NonNull RecyclerView rvPeriod,
      @NonNull TextView tvChildrenName, @NonNull TextView tvChildrenSchool,
      @NonNull TextView tvSure, @NonNull TextView tvTip, @NonNull TextView tvXinhao) {
    this.rootView = rootView;
    this.ivChildrenIcon = ivChildrenIcon;
    this.rvPeriod = rvPeriod;
    this.tvChildrenName = tvChildrenName;
    this.tvChildrenSchool = tvChildrenSchool;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.tvXinhao = tvXinhao;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13991);
    ConstraintLayout root = getRootLayout();
    AppMethodBeat.o(13991);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityChoicePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13971);
    // No parent is passed, so the root gets no parent-derived layout params and stays detached.
    ActivityChoicePeriodBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13971);
    return binding;
  }

  @NonNull
  public static ActivityChoicePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13973);
    // Giving the parent while attach is false yields proper layout params. addView then attaches
    // the root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choice_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityChoicePeriodBinding binding = bind(root);
    AppMethodBeat.o(13973);
    return binding;
  }

  @NonNull
  public static ActivityChoicePeriodBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13989);
    int id;
    // Each failed lookup breaks out of this labeled block with id set to that lookup's ID. For
    // example, if iv_children_icon and rv_period resolve but tv_children_name does not, control
    // jumps past the return with id equal to R.id.tv_children_name.
    missingId: {
      id = R.id.iv_children_icon;
      ImageView ivChildrenIcon = rootView.findViewById(R.id.iv_children_icon);
      if (ivChildrenIcon == null) {
        break missingId;
      }

      id = R.id.rv_period;
      RecyclerView rvPeriod = rootView.findViewById(R.id.rv_period);
      if (rvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_children_name;
      TextView tvChildrenName = rootView.findViewById(R.id.tv_children_name);
      if (tvChildrenName == null) {
        break missingId;
      }

      id = R.id.tv_children_school;
      TextView tvChildrenSchool = rootView.findViewById(R.id.tv_children_school);
      if (tvChildrenSchool == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_xinhao;
      TextView tvXinhao = rootView.findViewById(R.id.tv_xinhao);
      if (tvXinhao == null) {
        break missingId;
      }

      // All seven lookups passed here; the cast needs the root to be a ConstraintLayout.
      ActivityChoicePeriodBinding binding = new ActivityChoicePeriodBinding((ConstraintLayout) rootView, ivChildrenIcon, rvPeriod,
          tvChildrenName, tvChildrenSchool, tvSure, tvTip, tvXinhao);
      AppMethodBeat.o(13989);
      return binding;
    }
    // getResourceName converts id to its package:type/entry name for the message. The o call comes
    // before the throw to keep the trace markers paired.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13989);
    throw exception;
  }
}
