/*
 * Binds the session list row to typed view references; its root is a SwipeMenuView that doubles as
 * svTop. Both inflate overloads funnel into bind. bind finds each of thirteen child views by id,
 * in a fixed order, and stores them through the private constructor. The first id that finds
 * nothing ends binding with a NullPointerException naming that resource, so every field of a
 * returned instance is non-null.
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
import com.zalnerex.response.widget.MsgCounter;
import com.zalnerex.response.widget.SwipeMenuView;

public final class ItemListSessionBinding implements ViewBinding {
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
  public final ImageView ivDisturbing;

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
  public final TextView tvDisturbing;

  @NonNull
  public final MsgCounter unreadCount;

  @NonNull
  public final View viewDividerLine;

  @NonNull
  public final View viewMask;

  /**
   * Private, so every instance comes from bind, with each view already found.
   */
  private ItemListSessionBinding(@NonNull SwipeMenuView rootView, @NonNull ImageView avatar,
      @NonNull TextView chatMessageContent, @NonNull TextView chatMessageTime,
      @NonNull ImageView chatSessionFlag, @NonNull ImageView ivDisturbing,
      @NonNull ImageView ivSessionTop, @NonNull TextView sessionName, @NonNull TextView sessionTag1,
      @NonNull SwipeMenuView svTop, @NonNull TextView textDelete, @NonNull TextView tvDisturbing,
      @NonNull MsgCounter unreadCount, @NonNull View viewDividerLine, @NonNull View viewMask) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatMessageContent = chatMessageContent;
    this.chatMessageTime = chatMessageTime;
    this.chatSessionFlag = chatSessionFlag;
    this.ivDisturbing = ivDisturbing;
    this.ivSessionTop = ivSessionTop;
    this.sessionName = sessionName;
    this.sessionTag1 = sessionTag1;
    this.svTop = svTop;
    this.textDelete = textDelete;
    this.tvDisturbing = tvDisturbing;
    this.unreadCount = unreadCount;
    this.viewDividerLine = viewDividerLine;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied; pass the parent when
    // inflating for a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call, so the parent only provides layout params and bind gets
    // the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.item_list_session, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSessionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each lookup first records its id, so a break leaves id on the failing view. For example, if
    // tv_disturbing is absent, nine lookups succeed before it and the message names tv_disturbing.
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

      id = R.id.iv_disturbing;
      ImageView ivDisturbing = rootView.findViewById(id);
      if (ivDisturbing == null) {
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

      // Uses the root itself through a cast, so there is no lookup or null check. A root that is
      // not a SwipeMenuView throws ClassCastException here; a missing view does not cause this.
      SwipeMenuView svTop = (SwipeMenuView) rootView;

      id = R.id.text_delete;
      TextView textDelete = rootView.findViewById(id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.tv_disturbing;
      TextView tvDisturbing = rootView.findViewById(id);
      if (tvDisturbing == null) {
        break missingId;
      }

      id = R.id.unread_count;
      // findViewById is generic, so the cast to MsgCounter happens at this assignment. A view with
      // this id but a different class throws ClassCastException instead of being reported as
      // missing.
      MsgCounter unreadCount = rootView.findViewById(id);
      if (unreadCount == null) {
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

      // Reached only when all thirteen lookups found a view.
      return new ItemListSessionBinding((SwipeMenuView) rootView, avatar, chatMessageContent,
          chatMessageTime, chatSessionFlag, ivDisturbing, ivSessionTop, sessionName, sessionTag1,
          svTop, textDelete, tvDisturbing, unreadCount, viewDividerLine, viewMask);
    }
    // Reached only through a break, and resolves the failing id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
