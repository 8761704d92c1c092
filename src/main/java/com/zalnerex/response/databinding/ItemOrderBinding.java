/*
 * Gives typed access to the views of the item_order layout: the LinearLayout root, a
 * ConstraintLayout, an ImageView, a Guideline, a nested LinearLayout and twelve TextViews. Both
 * inflate overloads end in bind. bind looks up each child id in a fixed order and calls the
 * private constructor only once all of them are found, so an instance exists only when every
 * listed view is present. The root is kept private and returned by getRoot. Each public method
 * wraps its body in AppMethodBeat.i and AppMethodBeat.o calls that share one number, and every
 * exit path makes the closing call first, including the throw in bind.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemOrderBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is the same object that was passed to bind, cast to
   * LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBriefly;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvAppDec;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTransaction;

  @NonNull
  public final TextView tvOrderTransactionNo;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvRefundMoney;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvStuNo;

  @NonNull
  public final TextView tvStuSchool;

  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBriefly,
      @NonNull ImageView ivExpand, @NonNull Guideline line1, @NonNull LinearLayout llDetail,
      @NonNull TextView tvAppDec, @NonNull TextView tvAppName, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderTransaction, @NonNull TextView tvOrderTransactionNo,
      @NonNull TextView tvPayMoney, @NonNull TextView tvRefundMoney, @NonNull TextView tvStuName,
      @NonNull TextView tvStuNo, @NonNull TextView tvStuSchool) {
    // Only bind calls this private constructor, and only after each argument has been checked for
    // null, so none of these fields ever holds null.
    this.rootView = rootView;
    this.clBriefly = clBriefly;
    this.ivExpand = ivExpand;
    this.line1 = line1;
    this.llDetail = llDetail;
    this.tvAppDec = tvAppDec;
    this.tvAppName = tvAppName;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTransaction = tvOrderTransaction;
    this.tvOrderTransactionNo = tvOrderTransactionNo;
    this.tvPayMoney = tvPayMoney;
    this.tvRefundMoney = tvRefundMoney;
    this.tvStuName = tvStuName;
    this.tvStuNo = tvStuNo;
    this.tvStuSchool = tvStuSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The entry and exit markers use the same number. The field is copied into a local between
    // them so that the exit call runs before the return.
    AppMethodBeat.i(14006);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(14006);
    return linearLayout;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13972);
    // With no parent and no attach, the returned root has no parent-derived layout parameters and
    // is not in any hierarchy; the caller must add getRoot to one.
    ItemOrderBinding itemOrderBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13972);
    return itemOrderBinding;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13976);
    // The parent is given to the inflater only so it can build layout parameters for the root.
    // Attaching is always deferred by passing false, and the root is attached by hand below.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a required view is missing, the exception is
    // thrown after the root has already been added to parent.
    ItemOrderBinding itemOrderBinding = ItemOrderBinding.bind(root);
    AppMethodBeat.o(13976);
    return itemOrderBinding;
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14003);
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed, and no later
    // ids are searched. For example, if tv_order_status is absent, the first seven views are
    // found, id equals R.id.tv_order_status, and control skips to the message below.
    missingId: {
      id = R.id.cl_briefly;
      ConstraintLayout clBriefly = rootView.findViewById(R.id.cl_briefly);
      if (clBriefly == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(R.id.iv_expand);
      if (ivExpand == null) {
        break missingId;
      }

      // This id comes from the R class of another package, not this app's R. It is searched in the
      // same tree and reported the same way if absent.
      id = com.necer.R.id.line1;
      Guideline line1 = rootView.findViewById(com.necer.R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(R.id.ll_detail);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.tv_app_dec;
      TextView tvAppDec = rootView.findViewById(R.id.tv_app_dec);
      if (tvAppDec == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = rootView.findViewById(R.id.tv_order_no);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(R.id.tv_order_status);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(R.id.tv_order_time);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_transaction;
      TextView tvOrderTransaction = rootView.findViewById(R.id.tv_order_transaction);
      if (tvOrderTransaction == null) {
        break missingId;
      }

      id = R.id.tv_order_transaction_no;
      TextView tvOrderTransactionNo = rootView.findViewById(R.id.tv_order_transaction_no);
      if (tvOrderTransactionNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(R.id.tv_pay_money);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_refund_money;
      TextView tvRefundMoney = rootView.findViewById(R.id.tv_refund_money);
      if (tvRefundMoney == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = rootView.findViewById(R.id.tv_stu_name);
      if (tvStuName == null) {
        break missingId;
      }

      id = R.id.tv_stu_no;
      TextView tvStuNo = rootView.findViewById(R.id.tv_stu_no);
      if (tvStuNo == null) {
        break missingId;
      }

      id = R.id.tv_stu_school;
      TextView tvStuSchool = rootView.findViewById(R.id.tv_stu_school);
      if (tvStuSchool == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      ItemOrderBinding itemOrderBinding = new ItemOrderBinding((LinearLayout) rootView, clBriefly,
          ivExpand, line1, llDetail, tvAppDec, tvAppName, tvOrderNo, tvOrderStatus, tvOrderTime,
          tvOrderTransaction, tvOrderTransactionNo, tvPayMoney, tvRefundMoney, tvStuName, tvStuNo,
          tvStuSchool);
      AppMethodBeat.o(14003);
      return itemOrderBinding;
    }
    // Reached only through a break. getResourceName returns a full name of the form
    // package:id/entry, so the message names the exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before the throw so it stays paired with the entry call at the
    // top of bind.
    AppMethodBeat.o(14003);
    throw e;
  }
}
