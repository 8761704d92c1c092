/*
 * Binds the activity_children_relation layout to typed public fields: a ConstraintLayout root with
 * six images, two linear layouts, a RecyclerView and six text views. inflate builds the layout
 * using the parent only as a source of layout params, optionally attaches it, and hands the root
 * to bind. bind looks up each ID in a fixed order. It either constructs the binding with all
 * fifteen views or throws, naming the first one that is absent. The private constructor only
 * copies references, and every field is final, so each is set once.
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

public final class ActivityChildrenRelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSelfBg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvSelfIdentity;

  @NonNull
  public final TextView tvSelfName;

  @NonNull
  public final TextView tvSelfPhone;

  /**
   * Takes the root plus each child in the order bind finds them. Several parameters share a type,
   * so a swapped argument would still compile and bind the wrong view to a field.
   */
  private ActivityChildrenRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivEdit, @NonNull ImageView ivFinish,
      @NonNull ImageView ivHeader, @NonNull ImageView ivPhone, @NonNull ImageView ivSelfBg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llInvitation,
      @NonNull RecyclerView rvContent, @NonNull TextView tvAdmin, @NonNull TextView tvInvitation,
      @NonNull TextView tvPlace, @NonNull TextView tvSelfIdentity, @NonNull TextView tvSelfName,
      @NonNull TextView tvSelfPhone) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.ivFinish = ivFinish;
    this.ivHeader = ivHeader;
    this.ivPhone = ivPhone;
    this.ivSelfBg = ivSelfBg;
    this.llEmpty = llEmpty;
    this.llInvitation = llInvitation;
    this.rvContent = rvContent;
    this.tvAdmin = tvAdmin;
    this.tvInvitation = tvInvitation;
    this.tvPlace = tvPlace;
    this.tvSelfIdentity = tvSelfIdentity;
    this.tvSelfName = tvSelfName;
    this.tvSelfPhone = tvSelfPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The trace markers share one number per method, and each exit path closes with the matching o
    // call.
    AppMethodBeat.i(14198);
    ConstraintLayout root = getRootLayout();
    AppMethodBeat.o(14198);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityChildrenRelationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14169);
    // Delegates with no parent and no attachment, so the root stays detached.
    ActivityChildrenRelationBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14169);
    return binding;
  }

  @NonNull
  public static ActivityChildrenRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14170);
    // With attach passed as false, the inflater only derives layout params from the parent. The
    // addView below then attaches the root, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_children_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityChildrenRelationBinding binding = bind(root);
    AppMethodBeat.o(14170);
    return binding;
  }

  @NonNull
  public static ActivityChildrenRelationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14192);
    int id;
    // Any failed lookup breaks straight out of this labeled block, with id left at the ID just
    // tried. The block's end returns, so the code after it runs only through a break. For example,
    // if iv_bg through rv_content resolve but tv_admin does not, the break leaves id at
    // R.id.tv_admin and the message names that view.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(R.id.iv_finish);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(R.id.iv_header);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(R.id.iv_phone);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_self_bg;
      ImageView ivSelfBg = rootView.findViewById(R.id.iv_self_bg);
      if (ivSelfBg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(R.id.ll_empty);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_invitation;
      LinearLayout llInvitation = rootView.findViewById(R.id.ll_invitation);
      if (llInvitation == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = rootView.findViewById(R.id.tv_admin);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_invitation;
      TextView tvInvitation = rootView.findViewById(R.id.tv_invitation);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = rootView.findViewById(R.id.tv_place);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_self_identity;
      TextView tvSelfIdentity = rootView.findViewById(R.id.tv_self_identity);
      if (tvSelfIdentity == null) {
        break missingId;
      }

      id = R.id.tv_self_name;
      TextView tvSelfName = rootView.findViewById(R.id.tv_self_name);
      if (tvSelfName == null) {
        break missingId;
      }

      id = R.id.tv_self_phone;
      TextView tvSelfPhone = rootView.findViewById(R.id.tv_self_phone);
      if (tvSelfPhone == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed; the cast needs the root to be a
      // ConstraintLayout.
      ActivityChildrenRelationBinding binding = new ActivityChildrenRelationBinding((ConstraintLayout) rootView, ivBg, ivEdit,
          ivFinish, ivHeader, ivPhone, ivSelfBg, llEmpty, llInvitation, rvContent, tvAdmin,
          tvInvitation, tvPlace, tvSelfIdentity, tvSelfName, tvSelfPhone);
      AppMethodBeat.o(14192);
      return binding;
    }
    // getResourceName gives the package:type/entry name of the missing ID. The o call is made
    // before throwing so the trace markers stay balanced.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14192);
    throw exception;
  }
}
