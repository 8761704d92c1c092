/*
 * Binds a chat message row variant that adds a voice-unread ImageView to the fields of the base
 * row. Both inflate overloads end in bind, which checks eleven IDs in a fixed order, with
 * iv_voice_unread between iv_msg_flag and msg_container. It also wraps the time and revoke
 * includes in their own binding classes. All eleven views must be present for the private
 * constructor to run; otherwise the first missing ID is named in a NullPointerException.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemListChatMessageBaseOtherBinding implements ViewBinding {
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

  /**
   * Required like every other field: bind throws if the layout lacks iv_voice_unread, so any
   * layout bound by this class must contain it.
   */
  @NonNull
  public final ImageView ivVoiceUnread;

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

  private ItemListChatMessageBaseOtherBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flQuote, @NonNull LayoutMsgTimeBinding includeMsgTime,
      @NonNull LayoutRevokeMsgViewBinding includeRevokeMsgView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivMsgFlag, @NonNull ImageView ivVoiceUnread,
      @NonNull RelativeLayout msgContainer, @NonNull FrameLayout msgContentContainer,
      @NonNull ProgressBar pbMsgSendingFlag, @NonNull TextView tvSendTimeTip,
      @NonNull TextView tvSendTimeTipSuffix) {
    this.rootView = rootView;
    this.flQuote = flQuote;
    this.includeMsgTime = includeMsgTime;
    this.includeRevokeMsgView = includeRevokeMsgView;
    this.ivHeader = ivHeader;
    this.ivMsgFlag = ivMsgFlag;
    this.ivVoiceUnread = ivVoiceUnread;
    this.msgContainer = msgContainer;
    this.msgContentContainer = msgContentContainer;
    this.pbMsgSendingFlag = pbMsgSendingFlag;
    this.tvSendTimeTip = tvSendTimeTip;
    this.tvSendTimeTipSuffix = tvSendTimeTipSuffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Its i and o calls carry one shared number.
    AppMethodBeat.i(13767);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13767);
    return root;
  }

  @NonNull
  public static ItemListChatMessageBaseOtherBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13744);
    // Passes a null parent and false, so the root is inflated detached and gets no layout
    // parameters from a parent.
    ItemListChatMessageBaseOtherBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13744);
    return binding;
  }

  @NonNull
  public static ItemListChatMessageBaseOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13749);
    // The parent is handed to the inflater only for layout parameters, with attachToRoot fixed at
    // false. The addView below attaches on request and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_list_chat_message_base_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemListChatMessageBaseOtherBinding binding = bind(root);
    AppMethodBeat.o(13749);
    return binding;
  }

  @NonNull
  public static ItemListChatMessageBaseOtherBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13764);
    int id = R.id.fl_quote;
    FrameLayout flQuote = rootView.findViewById(id);
    if (flQuote != null) {
      id = R.id.include_msg_time;
      // The include is fetched as a plain View and bound by LayoutMsgTimeBinding.bind before any
      // later ID is checked, so that nested bind runs even when a later lookup fails.
      View includeMsgTime = rootView.findViewById(id);
      if (includeMsgTime != null) {
        LayoutMsgTimeBinding includeMsgTimeBinding = LayoutMsgTimeBinding.bind(includeMsgTime);
        id = R.id.include_revoke_msg_view;
        View includeRevokeMsgView = rootView.findViewById(id);
        if (includeRevokeMsgView != null) {
          LayoutRevokeMsgViewBinding includeRevokeMsgViewBinding = LayoutRevokeMsgViewBinding.bind(includeRevokeMsgView);
          id = R.id.iv_header;
          ImageView ivHeader = rootView.findViewById(id);
          if (ivHeader != null) {
            id = R.id.iv_msg_flag;
            ImageView ivMsgFlag = rootView.findViewById(id);
            if (ivMsgFlag != null) {
              id = R.id.iv_voice_unread;
              // This lookup comes sixth, after iv_msg_flag. If this view alone is absent, id holds
              // R.id.iv_voice_unread when the chain falls through, and msg_container and the later
              // IDs are never looked up.
              ImageView ivVoiceUnread = rootView.findViewById(id);
              if (ivVoiceUnread != null) {
                id = R.id.msg_container;
                RelativeLayout msgContainer = rootView.findViewById(id);
                if (msgContainer != null) {
                  id = R.id.msg_content_container;
                  FrameLayout msgContentContainer = rootView.findViewById(id);
                  if (msgContentContainer != null) {
                    id = R.id.pb_msg_sending_flag;
                    ProgressBar pbMsgSendingFlag = rootView.findViewById(id);
                    if (pbMsgSendingFlag != null) {
                      id = R.id.tv_send_time_tip;
                      TextView tvSendTimeTip = rootView.findViewById(id);
                      if (tvSendTimeTip != null) {
                        id = R.id.tv_send_time_tip_suffix;
                        TextView tvSendTimeTipSuffix = rootView.findViewById(id);
                        if (tvSendTimeTipSuffix != null) {
                          // Arguments follow the constructor's parameter order, with ivVoiceUnread
                          // after ivMsgFlag. Swapping two same-typed arguments, such as the
                          // ImageViews, would compile but bind the wrong views.
                          ItemListChatMessageBaseOtherBinding binding = new ItemListChatMessageBaseOtherBinding((LinearLayout)rootView, flQuote, includeMsgTimeBinding, includeRevokeMsgViewBinding, ivHeader, ivMsgFlag, ivVoiceUnread, msgContainer, msgContentContainer, pbMsgSendingFlag, tvSendTimeTip, tvSendTimeTipSuffix);
                          AppMethodBeat.o(13764);
                          return binding;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Shared exit for all eleven failed checks. getResourceName turns the failed ID into its
    // resource name for the message, and o runs before the throw to pair with the entry i.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13764);
    throw exception;
  }
}
