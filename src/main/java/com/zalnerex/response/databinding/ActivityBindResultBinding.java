/*
 * Binds the activity_bind_result layout to typed references for its root ConstraintLayout and
 * sixteen required children: twelve TextViews, an ImageView, a LinearLayout, a RecyclerView and a
 * RegularTitleBar. inflate creates the tree, optionally adds it to a parent and hands it to bind;
 * bind may also be called on an existing tree. bind checks each child in a fixed order and either
 * constructs the instance or throws, naming the first id it could not find. Every method pairs an
 * entry and an exit trace marker, closing the exit on each return and throw.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityBindResultBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after its cast to ConstraintLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned only by the constructor, from lookups that bind
   * confirmed non-null.
   */
  @NonNull
  public final TextView etParentName;

  @NonNull
  public final ImageView ivChildrenHeader;

  @NonNull
  public final LinearLayout llBind;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvAccountDes;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvChildrenName;

  @NonNull
  public final TextView tvGradeDes;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvIdCardDes;

  @NonNull
  public final TextView tvIdCardName;

  @NonNull
  public final TextView tvSchoolDes;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvTip;

  /**
   * The parameter order matches the positional call in bind; because twelve parameters share the
   * TextView type, swapping two would still compile but bind the wrong views.
   */
  private ActivityBindResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etParentName, @NonNull ImageView ivChildrenHeader,
      @NonNull LinearLayout llBind, @NonNull RecyclerView rvContent,
      @NonNull RegularTitleBar titleBar, @NonNull TextView tvAccountDes,
      @NonNull TextView tvAccountName, @NonNull TextView tvBind, @NonNull TextView tvChildrenName,
      @NonNull TextView tvGradeDes, @NonNull TextView tvGradeName, @NonNull TextView tvIdCardDes,
      @NonNull TextView tvIdCardName, @NonNull TextView tvSchoolDes, @NonNull TextView tvSchoolName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etParentName = etParentName;
    this.ivChildrenHeader = ivChildrenHeader;
    this.llBind = llBind;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.tvAccountDes = tvAccountDes;
    this.tvAccountName = tvAccountName;
    this.tvBind = tvBind;
    this.tvChildrenName = tvChildrenName;
    this.tvGradeDes = tvGradeDes;
    this.tvGradeName = tvGradeName;
    this.tvIdCardDes = tvIdCardDes;
    this.tvIdCardName = tvIdCardName;
    this.tvSchoolDes = tvSchoolDes;
    this.tvSchoolName = tvSchoolName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13751);
    // No lookup happens here; the root captured at construction is returned, so repeated calls
    // yield the same object.
    ConstraintLayout constraintLayout = rootView;
    AppMethodBeat.o(13751);
    return constraintLayout;
  }

  @NonNull
  public static ActivityBindResultBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13733);
    // Passes a null parent with attach false, so the result is a detached root without parent
    // layout params.
    ActivityBindResultBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13733);
    return inflate;
  }

  @NonNull
  public static ActivityBindResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13736);
    // The inflater is told not to attach, so the view bound below is the layout root itself;
    // attaching then happens through addView, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_bind_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityBindResultBinding bind = bind(root);
    AppMethodBeat.o(13736);
    return bind;
  }

  @NonNull
  public static ActivityBindResultBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13747);
    // id of the first required view that could not be found
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the missing view.
    // Example: if etParentName through tvAccountName are present and tvBind is absent, the eighth
    // check breaks with id equal to R.id.tvBind, and the lookups after it are skipped.
    missingId: {
      id = R.id.etParentName;
      TextView etParentName = rootView.findViewById(id);
      if (etParentName == null) {
        break missingId;
      }
      id = R.id.ivChildrenHeader;
      ImageView ivChildrenHeader = rootView.findViewById(id);
      if (ivChildrenHeader == null) {
        break missingId;
      }
      id = R.id.llBind;
      LinearLayout llBind = rootView.findViewById(id);
      if (llBind == null) {
        break missingId;
      }
      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }
      id = R.id.titleBar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      id = R.id.tv_account_des;
      TextView tvAccountDes = rootView.findViewById(id);
      if (tvAccountDes == null) {
        break missingId;
      }
      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }
      id = R.id.tvBind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }
      id = R.id.tvChildrenName;
      TextView tvChildrenName = rootView.findViewById(id);
      if (tvChildrenName == null) {
        break missingId;
      }
      id = R.id.tv_grade_des;
      TextView tvGradeDes = rootView.findViewById(id);
      if (tvGradeDes == null) {
        break missingId;
      }
      id = R.id.tvGradeName;
      TextView tvGradeName = rootView.findViewById(id);
      if (tvGradeName == null) {
        break missingId;
      }
      id = R.id.tv_id_card_des;
      TextView tvIdCardDes = rootView.findViewById(id);
      if (tvIdCardDes == null) {
        break missingId;
      }
      id = R.id.tvIdCardName;
      TextView tvIdCardName = rootView.findViewById(id);
      if (tvIdCardName == null) {
        break missingId;
      }
      id = R.id.tv_school_des;
      TextView tvSchoolDes = rootView.findViewById(id);
      if (tvSchoolDes == null) {
        break missingId;
      }
      id = R.id.tvSchoolName;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }
      // All sixteen lookups succeeded by this point; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      ActivityBindResultBinding activityBindResultBinding = new ActivityBindResultBinding(
              (ConstraintLayout) rootView, etParentName, ivChildrenHeader, llBind, rvContent, titleBar, tvAccountDes, tvAccountName, tvBind, tvChildrenName, tvGradeDes, tvGradeName, tvIdCardDes, tvIdCardName, tvSchoolDes, tvSchoolName, tvTip);
      AppMethodBeat.o(13747);
      return activityBindResultBinding;
    }
    // Runs only after a break; getResourceName gives the id's full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    String str = "Missing required view with ID: ".concat(missingId);
    // The exit marker is closed before the throw so the trace pair stays balanced on failure.
    AppMethodBeat.o(13747);
    throw new NullPointerException(str);
  }
}
