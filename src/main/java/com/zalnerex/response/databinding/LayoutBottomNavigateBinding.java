/*
 * Binds the bottom navigation layout, a RelativeLayout root exposing thirteen child views as final
 * fields. These are a LinearLayout tab bar, five RelativeLayout tab containers, five
 * DrawableStateTextView tabs and two MsgCounter views. inflate creates the tree and hands the root
 * to bind, which checks the thirteen ids in declared order and builds the binding only when every
 * one resolves. A missing id aborts with a NullPointerException naming that id, so callers never
 * receive a partly filled binding. All fields are set once in the private constructor and never
 * change.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.DrawableStateTextView;
import com.zalnerex.response.widget.MsgCounter;

public final class LayoutBottomNavigateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as LinearLayout, and findViewById's result is assigned straight to that type. A view
   * with this id but of another class therefore fails inside bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout bottomTabLayout;

  /**
   * Only the chat and contact tabs have a MsgCounter field; control, more and task have none.
   */
  @NonNull
  public final MsgCounter chatMsgCount;

  @NonNull
  public final MsgCounter contactMsgCount;

  @NonNull
  public final RelativeLayout rlChat;

  @NonNull
  public final RelativeLayout rlContact;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlTask;

  @NonNull
  public final DrawableStateTextView tabChat;

  @NonNull
  public final DrawableStateTextView tabContact;

  @NonNull
  public final DrawableStateTextView tabControl;

  @NonNull
  public final DrawableStateTextView tabMore;

  @NonNull
  public final DrawableStateTextView tabTask;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null.
   */
  private LayoutBottomNavigateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomTabLayout, @NonNull MsgCounter chatMsgCount,
      @NonNull MsgCounter contactMsgCount, @NonNull RelativeLayout rlChat,
      @NonNull RelativeLayout rlContact, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlTask,
      @NonNull DrawableStateTextView tabChat, @NonNull DrawableStateTextView tabContact,
      @NonNull DrawableStateTextView tabControl, @NonNull DrawableStateTextView tabMore,
      @NonNull DrawableStateTextView tabTask) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.chatMsgCount = chatMsgCount;
    this.contactMsgCount = contactMsgCount;
    this.rlChat = rlChat;
    this.rlContact = rlContact;
    this.rlControl = rlControl;
    this.rlMore = rlMore;
    this.rlTask = rlTask;
    this.tabChat = tabChat;
    this.tabContact = tabContact;
    this.tabControl = tabControl;
    this.tabMore = tabMore;
    this.tabTask = tabTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13400);
    RelativeLayout value = this.rootView;
    AppMethodBeat.o(13400);
    return value;
  }

  @NonNull
  public static LayoutBottomNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13370);
    LayoutBottomNavigateBinding value = inflate(inflater, null, false);
    AppMethodBeat.o(13370);
    return value;
  }

  /**
   * The root is inflated unattached, so parent only shapes its layout params. It is added to
   * parent afterwards only on request, which needs parent to be non-null.
   */
  @NonNull
  public static LayoutBottomNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13375);
    View root = inflater.inflate(R.layout.layout_bottom_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutBottomNavigateBinding value1 = bind(root);
    AppMethodBeat.o(13375);
    return value1;
  }

  @NonNull
  public static LayoutBottomNavigateBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13398);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips construction, leaving id at the failed lookup. For
    // example, if rl_more is missing, the first six lookups pass, id equals R.id.rl_more, and the
    // remaining six lookups never run.
    missingId: {
      id = R.id.bottom_tab_layout;
      LinearLayout bottomTabLayout = rootView.findViewById(id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.chat_msg_count;
      MsgCounter chatMsgCount = rootView.findViewById(id);
      if (chatMsgCount == null) {
        break missingId;
      }

      id = R.id.contact_msg_count;
      MsgCounter contactMsgCount = rootView.findViewById(id);
      if (contactMsgCount == null) {
        break missingId;
      }

      id = R.id.rl_chat;
      RelativeLayout rlChat = rootView.findViewById(id);
      if (rlChat == null) {
        break missingId;
      }

      id = R.id.rl_contact;
      RelativeLayout rlContact = rootView.findViewById(id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = rootView.findViewById(id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_task;
      RelativeLayout rlTask = rootView.findViewById(id);
      if (rlTask == null) {
        break missingId;
      }

      id = R.id.tab_chat;
      DrawableStateTextView tabChat = rootView.findViewById(id);
      if (tabChat == null) {
        break missingId;
      }

      id = R.id.tab_contact;
      DrawableStateTextView tabContact = rootView.findViewById(id);
      if (tabContact == null) {
        break missingId;
      }

      id = R.id.tab_control;
      DrawableStateTextView tabControl = rootView.findViewById(id);
      if (tabControl == null) {
        break missingId;
      }

      id = R.id.tab_more;
      DrawableStateTextView tabMore = rootView.findViewById(id);
      if (tabMore == null) {
        break missingId;
      }

      id = R.id.tab_task;
      DrawableStateTextView tabTask = rootView.findViewById(id);
      if (tabTask == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // so a swap would still compile but bind the wrong views to the fields.
      LayoutBottomNavigateBinding value14 = new LayoutBottomNavigateBinding(
              (RelativeLayout) rootView, bottomTabLayout, chatMsgCount, contactMsgCount, rlChat,
              rlContact, rlControl, rlMore, rlTask, tabChat, tabContact, tabControl, tabMore,
              tabTask);
      AppMethodBeat.o(13398);
      return value14;
    }
    // The resource name gives the exception message a readable package:id/entry form instead of
    // the bare integer id.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13398);
    throw exception;
  }
}
