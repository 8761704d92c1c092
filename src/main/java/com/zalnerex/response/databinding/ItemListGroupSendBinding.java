/*
 * Binds the group-send list row, whose root is a SwipeMenuView, to typed view references. inflate
 * creates the row and hands it to bind. bind looks up each required child by id and stops at the
 * first one missing with a NullPointerException naming it; otherwise it builds the instance
 * through the private constructor. The root itself doubles as the svTop view, so two references
 * share one object.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.SwipeMenuView;

public final class ItemListGroupSendBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView chatMessageContent;

  @NonNull
  public final TextView chatMessageTime;

  @NonNull
  public final ImageView chatSessionFlag;

  @NonNull
  public final ImageView ivSessionTop;

  @NonNull
  public final TextView sessionName;

  @NonNull
  public final TextView sessionTag1;

  @NonNull
  public final SwipeMenuView svTop;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final View viewDividerLine;

  @NonNull
  public final View viewMask;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private ItemListGroupSendBinding(@NonNull SwipeMenuView rootView, @NonNull ImageView avatar,
      @NonNull TextView chatMessageContent, @NonNull TextView chatMessageTime,
      @NonNull ImageView chatSessionFlag, @NonNull ImageView ivSessionTop,
      @NonNull TextView sessionName, @NonNull TextView sessionTag1, @NonNull SwipeMenuView svTop,
      @NonNull TextView textDelete, @NonNull View viewDividerLine, @NonNull View viewMask) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatMessageContent = chatMessageContent;
    this.chatMessageTime = chatMessageTime;
    this.chatSessionFlag = chatSessionFlag;
    this.ivSessionTop = ivSessionTop;
    this.sessionName = sessionName;
    this.sessionTag1 = sessionTag1;
    this.svTop = svTop;
    this.textDelete = textDelete;
    this.viewDividerLine = viewDividerLine;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are dropped; list adapters should pass
    // the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListGroupSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so bind always receives the row root and
    // never the parent.
    View root = inflater.inflate(R.layout.item_list_group_send, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListGroupSendBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so a break carries the failing id. For example, if text_delete
    // is missing, the first seven lookups pass and the error names text_delete.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_message_content;
      TextView chatMessageContent = rootView.findViewById(id);
      if (chatMessageContent == null) {
        break missingId;
      }

      id = R.id.chat_message_time;
      TextView chatMessageTime = rootView.findViewById(id);
      if (chatMessageTime == null) {
        break missingId;
      }

      id = R.id.chat_session_flag;
      ImageView chatSessionFlag = rootView.findViewById(id);
      if (chatSessionFlag == null) {
        break missingId;
      }

      id = R.id.iv_session_top;
      ImageView ivSessionTop = rootView.findViewById(id);
      if (ivSessionTop == null) {
        break missingId;
      }

      id = R.id.session_name;
      TextView sessionName = rootView.findViewById(id);
      if (sessionName == null) {
        break missingId;
      }

      id = R.id.session_tag1;
      TextView sessionTag1 = rootView.findViewById(id);
      if (sessionTag1 == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup, so it needs no null check and cannot be
      // missing; a root of any other type throws ClassCastException before text_delete is looked
      // up.
      SwipeMenuView svTop = (SwipeMenuView) rootView;

      id = R.id.text_delete;
      TextView textDelete = rootView.findViewById(id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = rootView.findViewById(id);
      if (viewDividerLine == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view.
      return new ItemListGroupSendBinding((SwipeMenuView) rootView, avatar, chatMessageContent,
          chatMessageTime, chatSessionFlag, ivSessionTop, sessionName, sessionTag1, svTop,
          textDelete, viewDividerLine, viewMask);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
