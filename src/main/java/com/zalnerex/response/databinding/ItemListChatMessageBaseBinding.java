/*
 * Binds the base chat message row: a LinearLayout root holding time and revoke sub-layouts, header
 * and flag images, two message containers, a progress bar and two time tip texts. inflate loads
 * the layout and passes its root to bind, which walks ten IDs in a fixed order. Along the way it
 * wraps the two included sub-layouts in their own binding classes. The private constructor runs
 * only when every lookup succeeds; the first missing ID stops the walk and is named in a
 * NullPointerException.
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

public final class ItemListChatMessageBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flQuote;

  /**
   * Holds the binding of the included time sub-layout rather than the raw view, so callers reach
   * its children through that binding.
   */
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

  private ItemListChatMessageBaseBinding(@NonNull LinearLayout rootView,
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
    // The i and o calls share one number.
    AppMethodBeat.i(13545);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13545);
    return root;
  }

  @NonNull
  public static ItemListChatMessageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13524);
    ItemListChatMessageBaseBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13524);
    return binding;
  }

  @NonNull
  public static ItemListChatMessageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13526);
    // The parent only shapes layout parameters here. Attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_chat_message_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemListChatMessageBaseBinding binding = bind(root);
    AppMethodBeat.o(13526);
    return binding;
  }

  @NonNull
  public static ItemListChatMessageBaseBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13542);
    int id = R.id.fl_quote;
    FrameLayout flQuote = rootView.findViewById(id);
    if (flQuote != null) {
      id = R.id.include_msg_time;
      // Included layouts are looked up as plain Views under their include IDs, then passed to
      // LayoutMsgTimeBinding.bind. That nested bind runs before the remaining lookups, so it
      // executes even if a later ID turns out to be missing.
      View includeMsgTime = rootView.findViewById(id);
      if (includeMsgTime != null) {
        LayoutMsgTimeBinding includeMsgTimeBinding = LayoutMsgTimeBinding.bind(includeMsgTime);
        id = R.id.include_revoke_msg_view;
        View includeRevokeMsgView = rootView.findViewById(id);
        if (includeRevokeMsgView != null) {
          // The revoke sub-layout follows the same pattern: the View found under
          // include_revoke_msg_view is wrapped by its own binding class before the image lookups.
          LayoutRevokeMsgViewBinding includeRevokeMsgViewBinding = LayoutRevokeMsgViewBinding.bind(includeRevokeMsgView);
          id = R.id.iv_header;
          ImageView ivHeader = rootView.findViewById(id);
          if (ivHeader != null) {
            id = R.id.iv_msg_flag;
            ImageView ivMsgFlag = rootView.findViewById(id);
            if (ivMsgFlag != null) {
              id = R.id.msg_container;
              RelativeLayout msgContainer = rootView.findViewById(id);
              if (msgContainer != null) {
                id = R.id.msg_content_container;
                FrameLayout msgContentContainer = rootView.findViewById(id);
                if (msgContentContainer != null) {
                  id = R.id.pb_msg_sending_flag;
                  ProgressBar pbMsgSendingFlag = rootView.findViewById(id);
                  if (pbMsgSendingFlag != null) {
                    // id keeps the last ID tried, so a miss at any depth is reported by name. For
                    // example, if only tv_send_time_tip is absent, the eight earlier lookups
                    // succeed, id is R.id.tv_send_time_tip, and the suffix text is never searched.
                    id = R.id.tv_send_time_tip;
                    TextView tvSendTimeTip = rootView.findViewById(id);
                    if (tvSendTimeTip != null) {
                      id = R.id.tv_send_time_tip_suffix;
                      TextView tvSendTimeTipSuffix = rootView.findViewById(id);
                      if (tvSendTimeTipSuffix != null) {
                        // Casting the root to LinearLayout throws a ClassCastException if the
                        // layout's root is of another type.
                        ItemListChatMessageBaseBinding binding = new ItemListChatMessageBaseBinding((LinearLayout)rootView, flQuote, includeMsgTimeBinding, includeRevokeMsgViewBinding, ivHeader, ivMsgFlag, msgContainer, msgContentContainer, pbMsgSendingFlag, tvSendTimeTip, tvSendTimeTipSuffix);
                        AppMethodBeat.o(13542);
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
    // Every failed check falls through to this shared exit. o with the method's number runs before
    // the throw, so the failure path pairs with the entry i just as the return path does.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13542);
    throw exception;
  }
}
