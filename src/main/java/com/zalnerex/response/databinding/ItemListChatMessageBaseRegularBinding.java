/*
 * Binds the chat message row layout to typed, non-null view references, so callers can skip
 * repeated lookups. Both inflate overloads end in bind. bind finds every required view under the
 * root once and stores them in final fields of a new instance, built through the private
 * constructor. The two included sub-layouts are kept as their own binding objects rather than as
 * plain views. Any missing view stops binding with a NullPointerException that names the resource,
 * so a layout change that drops or renames an id fails at bind time instead of at first use.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;

public final class ItemListChatMessageBaseRegularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQuote;

  @NonNull
  public final LayoutMsgTimeBinding includeMsgTime;

  @NonNull
  public final LayoutRevokeMsgViewBinding includeRevokeMsgView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMsgFlag;

  @NonNull
  public final RelativeLayout msgContainer;

  @NonNull
  public final FrameLayout msgContentContainer;

  @NonNull
  public final ProgressBar pbMsgSendingFlag;

  @NonNull
  public final TextView tvSendTimeTip;

  @NonNull
  public final TextView tvSendTimeTipSuffix;

  /**
   * Private, so instances come only from bind, which has already found every argument and checked
   * that none is null.
   */
  private ItemListChatMessageBaseRegularBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flQuote, @NonNull LayoutMsgTimeBinding includeMsgTime,
      @NonNull LayoutRevokeMsgViewBinding includeRevokeMsgView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivMsgFlag, @NonNull RelativeLayout msgContainer,
      @NonNull FrameLayout msgContentContainer, @NonNull ProgressBar pbMsgSendingFlag,
      @NonNull TextView tvSendTimeTip, @NonNull TextView tvSendTimeTipSuffix) {
    this.rootView = rootView;
    this.flQuote = flQuote;
    this.includeMsgTime = includeMsgTime;
    this.includeRevokeMsgView = includeRevokeMsgView;
    this.ivHeader = ivHeader;
    this.ivMsgFlag = ivMsgFlag;
    this.msgContainer = msgContainer;
    this.msgContentContainer = msgContentContainer;
    this.pbMsgSendingFlag = pbMsgSendingFlag;
    this.tvSendTimeTip = tvSendTimeTip;
    this.tvSendTimeTipSuffix = tvSendTimeTipSuffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListChatMessageBaseRegularBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes; inside a list or other
    // container, use the three-argument form with the real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChatMessageBaseRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params.
    // Attaching happens below, which means bind always gets the inflated row root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_list_chat_message_base_regular, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChatMessageBaseRegularBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step assigns id before its lookup, so after a break id holds exactly the failing id.
    // For example, if iv_msg_flag is absent, the four earlier lookups succeed and the message
    // names iv_msg_flag.
    missingId: {
      id = R.id.fl_quote;
      FrameLayout flQuote = rootView.findViewById(id);
      if (flQuote == null) {
        break missingId;
      }

      id = R.id.include_msg_time;
      View includeMsgTime = rootView.findViewById(id);
      if (includeMsgTime == null) {
        break missingId;
      }
      // Only the include's root is checked here; it is then wrapped by LayoutMsgTimeBinding.bind,
      // and that wrapper is what the field stores.
      LayoutMsgTimeBinding binding_includeMsgTime = LayoutMsgTimeBinding.bind(includeMsgTime);

      id = R.id.include_revoke_msg_view;
      View includeRevokeMsgView = rootView.findViewById(id);
      if (includeRevokeMsgView == null) {
        break missingId;
      }
      LayoutRevokeMsgViewBinding binding_includeRevokeMsgView = LayoutRevokeMsgViewBinding.bind(includeRevokeMsgView);

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_msg_flag;
      ImageView ivMsgFlag = rootView.findViewById(id);
      if (ivMsgFlag == null) {
        break missingId;
      }

      id = R.id.msg_container;
      RelativeLayout msgContainer = rootView.findViewById(id);
      if (msgContainer == null) {
        break missingId;
      }

      id = R.id.msg_content_container;
      FrameLayout msgContentContainer = rootView.findViewById(id);
      if (msgContentContainer == null) {
        break missingId;
      }

      id = R.id.pb_msg_sending_flag;
      ProgressBar pbMsgSendingFlag = rootView.findViewById(id);
      if (pbMsgSendingFlag == null) {
        break missingId;
      }

      id = R.id.tv_send_time_tip;
      TextView tvSendTimeTip = rootView.findViewById(id);
      if (tvSendTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_send_time_tip_suffix;
      TextView tvSendTimeTipSuffix = rootView.findViewById(id);
      if (tvSendTimeTipSuffix == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ItemListChatMessageBaseRegularBinding((LinearLayout) rootView, flQuote,
          binding_includeMsgTime, binding_includeRevokeMsgView, ivHeader, ivMsgFlag, msgContainer,
          msgContentContainer, pbMsgSendingFlag, tvSendTimeTip, tvSendTimeTipSuffix);
    }
    // Reached only through a break; turns the numeric id into its full resource name so the error
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
