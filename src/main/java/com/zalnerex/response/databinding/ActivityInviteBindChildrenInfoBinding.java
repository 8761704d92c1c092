/*
 * Binds the activity_invite_bind_children_info layout, whose ConstraintLayout root holds a set of
 * children-info views and a second set whose names end in Share, each found by its own id. inflate
 * builds the tree and always finishes in bind, which looks up all 32 child views in a fixed order.
 * bind stops at the first missing view and throws a NullPointerException naming it; otherwise it
 * passes every view to the private constructor. A returned binding therefore holds only non-null
 * views, in public final fields that never change after construction.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;
import com.zalnerex.response.widget.VerticalDashView;

public final class ActivityInviteBindChildrenInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id, separately from ctlShareCard. Renaming an id in the layout means changing
   * the matching lookup in bind.
   */
  @NonNull
  public final ConstraintLayout ctlChildrenInfo;

  @NonNull
  public final ConstraintLayout ctlShareCard;

  /**
   * The only field of VerticalDashView type. bind assigns it straight from findViewById, so the
   * view with id dash_view must be that class or a subclass.
   */
  @NonNull
  public final VerticalDashView dashView;

  /**
   * Declared as plain View, so any view class may carry this id; the same holds for viewBgBottom
   * and viewBgShare.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final FrameLayout flDashView;

  /**
   * Each ...Share field is looked up by an id distinct from its non-share counterpart, so writing
   * to one view leaves the other unchanged.
   */
  @NonNull
  public final FrameLayout flDashViewShare;

  @NonNull
  public final ImageView ivChildrenHeader;

  @NonNull
  public final ImageView ivChildrenHeaderShare;

  @NonNull
  public final ImageView ivInviteQrcode;

  @NonNull
  public final ImageView ivInviteQrcodeShare;

  /**
   * bind requires the view with id rb_title to be a RegularTitleBar.
   */
  @NonNull
  public final RegularTitleBar rbTitle;

  @NonNull
  public final TextView tvAccountDes;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvChildrenAccountShare;

  @NonNull
  public final TextView tvChildrenName;

  @NonNull
  public final TextView tvChildrenNameShare;

  @NonNull
  public final TextView tvDownloadTip;

  @NonNull
  public final TextView tvDownloadTipShare;

  @NonNull
  public final TextView tvGradeDes;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvIdCardDes;

  @NonNull
  public final TextView tvIdCardName;

  @NonNull
  public final TextView tvOperateContent;

  @NonNull
  public final TextView tvOperateContentShare;

  @NonNull
  public final TextView tvOperateTip;

  @NonNull
  public final TextView tvOperateTipShare;

  @NonNull
  public final TextView tvSchoolDes;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitleShare;

  @NonNull
  public final View viewBgBottom;

  @NonNull
  public final View viewBgShare;

  /**
   * Called only from bind, after all 32 lookups returned non-null views. The argument order
   * follows the field order, which is alphabetical by name.
   */
  private ActivityInviteBindChildrenInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlChildrenInfo, @NonNull ConstraintLayout ctlShareCard,
      @NonNull VerticalDashView dashView, @NonNull View dividerLine,
      @NonNull FrameLayout flDashView, @NonNull FrameLayout flDashViewShare,
      @NonNull ImageView ivChildrenHeader, @NonNull ImageView ivChildrenHeaderShare,
      @NonNull ImageView ivInviteQrcode, @NonNull ImageView ivInviteQrcodeShare,
      @NonNull RegularTitleBar rbTitle, @NonNull TextView tvAccountDes,
      @NonNull TextView tvAccountName, @NonNull TextView tvChildrenAccountShare,
      @NonNull TextView tvChildrenName, @NonNull TextView tvChildrenNameShare,
      @NonNull TextView tvDownloadTip, @NonNull TextView tvDownloadTipShare,
      @NonNull TextView tvGradeDes, @NonNull TextView tvGradeName, @NonNull TextView tvIdCardDes,
      @NonNull TextView tvIdCardName, @NonNull TextView tvOperateContent,
      @NonNull TextView tvOperateContentShare, @NonNull TextView tvOperateTip,
      @NonNull TextView tvOperateTipShare, @NonNull TextView tvSchoolDes,
      @NonNull TextView tvSchoolName, @NonNull TextView tvShare, @NonNull TextView tvTitleShare,
      @NonNull View viewBgBottom, @NonNull View viewBgShare) {
    // Plain stores: no view is changed, measured or attached here.
    this.rootView = rootView;
    this.ctlChildrenInfo = ctlChildrenInfo;
    this.ctlShareCard = ctlShareCard;
    this.dashView = dashView;
    this.dividerLine = dividerLine;
    this.flDashView = flDashView;
    this.flDashViewShare = flDashViewShare;
    this.ivChildrenHeader = ivChildrenHeader;
    this.ivChildrenHeaderShare = ivChildrenHeaderShare;
    this.ivInviteQrcode = ivInviteQrcode;
    this.ivInviteQrcodeShare = ivInviteQrcodeShare;
    this.rbTitle = rbTitle;
    this.tvAccountDes = tvAccountDes;
    this.tvAccountName = tvAccountName;
    this.tvChildrenAccountShare = tvChildrenAccountShare;
    this.tvChildrenName = tvChildrenName;
    this.tvChildrenNameShare = tvChildrenNameShare;
    this.tvDownloadTip = tvDownloadTip;
    this.tvDownloadTipShare = tvDownloadTipShare;
    this.tvGradeDes = tvGradeDes;
    this.tvGradeName = tvGradeName;
    this.tvIdCardDes = tvIdCardDes;
    this.tvIdCardName = tvIdCardName;
    this.tvOperateContent = tvOperateContent;
    this.tvOperateContentShare = tvOperateContentShare;
    this.tvOperateTip = tvOperateTip;
    this.tvOperateTipShare = tvOperateTipShare;
    this.tvSchoolDes = tvSchoolDes;
    this.tvSchoolName = tvSchoolName;
    this.tvShare = tvShare;
    this.tvTitleShare = tvTitleShare;
    this.viewBgBottom = viewBgBottom;
    this.viewBgShare = viewBgShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Only returns the stored root; the trace calls around it are the sole extra work.
    AppMethodBeat.i(12908);
      ConstraintLayout root = rootView;
      AppMethodBeat.o(12908);
      return root;
  }

  @NonNull
  public static ActivityInviteBindChildrenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12868);
      // No parent and no attaching, so the root's layout_ attributes have no parent to form
      // LayoutParams from. When the caller adds the root to a container without params, that
      // container's defaults apply.
      ActivityInviteBindChildrenInfoBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(12868);
      return binding;
  }

  @NonNull
  public static ActivityInviteBindChildrenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12872);
      // Passing false keeps the returned view as the layout root; the parent, if any, only shapes
      // its layout params.
      View root = inflater.inflate(R.layout.activity_invite_bind_children_info, parent, false);
    // Needs a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityInviteBindChildrenInfoBinding binding = bind(root);
      AppMethodBeat.o(12872);
      return binding;
  }

  @NonNull
  public static ActivityInviteBindChildrenInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12905);
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the same alphabetical order as the fields, and the first null ends the
      // block. For example, a layout lacking both ctl_share_card and tv_share reports only
      // ctl_share_card.
      id = R.id.ctl_children_info;
      ConstraintLayout ctlChildrenInfo = rootView.findViewById(id);
      if (ctlChildrenInfo == null) {
        break missingId;
      }

      id = R.id.ctl_share_card;
      ConstraintLayout ctlShareCard = rootView.findViewById(id);
      if (ctlShareCard == null) {
        break missingId;
      }

      // Each assignment from findViewById also checks the view's class. A view with the right id
      // but the wrong type fails with a ClassCastException instead of reaching the null check.
      id = R.id.dash_view;
      VerticalDashView dashView = rootView.findViewById(id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.fl_dash_view;
      FrameLayout flDashView = rootView.findViewById(id);
      if (flDashView == null) {
        break missingId;
      }

      id = R.id.fl_dash_view_share;
      FrameLayout flDashViewShare = rootView.findViewById(id);
      if (flDashViewShare == null) {
        break missingId;
      }

      id = R.id.iv_children_header;
      ImageView ivChildrenHeader = rootView.findViewById(id);
      if (ivChildrenHeader == null) {
        break missingId;
      }

      id = R.id.iv_children_header_share;
      ImageView ivChildrenHeaderShare = rootView.findViewById(id);
      if (ivChildrenHeaderShare == null) {
        break missingId;
      }

      id = R.id.iv_invite_qrcode;
      ImageView ivInviteQrcode = rootView.findViewById(id);
      if (ivInviteQrcode == null) {
        break missingId;
      }

      id = R.id.iv_invite_qrcode_share;
      ImageView ivInviteQrcodeShare = rootView.findViewById(id);
      if (ivInviteQrcodeShare == null) {
        break missingId;
      }

      // The title bar is looked up after the image views, following field order. Its position only
      // affects which id is reported when several are absent.
      id = R.id.rb_title;
      RegularTitleBar rbTitle = rootView.findViewById(id);
      if (rbTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_des;
      TextView tvAccountDes = rootView.findViewById(id);
      if (tvAccountDes == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_children_account_share;
      TextView tvChildrenAccountShare = rootView.findViewById(id);
      if (tvChildrenAccountShare == null) {
        break missingId;
      }

      id = R.id.tv_children_name;
      TextView tvChildrenName = rootView.findViewById(id);
      if (tvChildrenName == null) {
        break missingId;
      }

      id = R.id.tv_children_name_share;
      TextView tvChildrenNameShare = rootView.findViewById(id);
      if (tvChildrenNameShare == null) {
        break missingId;
      }

      id = R.id.tv_download_tip;
      TextView tvDownloadTip = rootView.findViewById(id);
      if (tvDownloadTip == null) {
        break missingId;
      }

      id = R.id.tv_download_tip_share;
      TextView tvDownloadTipShare = rootView.findViewById(id);
      if (tvDownloadTipShare == null) {
        break missingId;
      }

      // Each ...Des and ...Name pair is two separate lookups; finding one says nothing about the
      // other.
      id = R.id.tv_grade_des;
      TextView tvGradeDes = rootView.findViewById(id);
      if (tvGradeDes == null) {
        break missingId;
      }

      id = R.id.tv_grade_name;
      TextView tvGradeName = rootView.findViewById(id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tv_id_card_des;
      TextView tvIdCardDes = rootView.findViewById(id);
      if (tvIdCardDes == null) {
        break missingId;
      }

      id = R.id.tv_id_card_name;
      TextView tvIdCardName = rootView.findViewById(id);
      if (tvIdCardName == null) {
        break missingId;
      }

      id = R.id.tv_operate_content;
      TextView tvOperateContent = rootView.findViewById(id);
      if (tvOperateContent == null) {
        break missingId;
      }

      id = R.id.tv_operate_content_share;
      TextView tvOperateContentShare = rootView.findViewById(id);
      if (tvOperateContentShare == null) {
        break missingId;
      }

      id = R.id.tv_operate_tip;
      TextView tvOperateTip = rootView.findViewById(id);
      if (tvOperateTip == null) {
        break missingId;
      }

      id = R.id.tv_operate_tip_share;
      TextView tvOperateTipShare = rootView.findViewById(id);
      if (tvOperateTipShare == null) {
        break missingId;
      }

      id = R.id.tv_school_des;
      TextView tvSchoolDes = rootView.findViewById(id);
      if (tvSchoolDes == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title_share;
      TextView tvTitleShare = rootView.findViewById(id);
      if (tvTitleShare == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      View viewBgBottom = rootView.findViewById(id);
      if (viewBgBottom == null) {
        break missingId;
      }

      // Last of the 32 checks; reaching the constructor below means none of them returned null.
      id = R.id.view_bg_share;
      View viewBgShare = rootView.findViewById(id);
      if (viewBgShare == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups pass. A wrong root type that
      // also lacks a child therefore reports the missing id first.
      ActivityInviteBindChildrenInfoBinding binding = new ActivityInviteBindChildrenInfoBinding((ConstraintLayout) rootView,
          ctlChildrenInfo, ctlShareCard, dashView, dividerLine, flDashView, flDashViewShare,
          ivChildrenHeader, ivChildrenHeaderShare, ivInviteQrcode, ivInviteQrcodeShare, rbTitle,
          tvAccountDes, tvAccountName, tvChildrenAccountShare, tvChildrenName, tvChildrenNameShare,
          tvDownloadTip, tvDownloadTipShare, tvGradeDes, tvGradeName, tvIdCardDes, tvIdCardName,
          tvOperateContent, tvOperateContentShare, tvOperateTip, tvOperateTipShare, tvSchoolDes,
          tvSchoolName, tvShare, tvTitleShare, viewBgBottom, viewBgShare);
      AppMethodBeat.o(12905);
      return binding;
    }
    // id still holds the resource id of the check that failed, and getResourceName turns it into
    // its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace section opened at the start of bind before the exception leaves the method.
    AppMethodBeat.o(12905);
    throw e;
  }
}
