/*
 * Wraps the message notification layout: a RelativeLayout root with arrive-time, content, count
 * and title TextViews, an icon ImageView and a tip LinearLayout. The inflate overloads inflate the
 * layout detached, add it to the parent when asked, and call bind. bind checks the six children in
 * a nested chain and builds the binding only when every one of them is found. Each method body
 * sits between AppMethodBeat.i and AppMethodBeat.o calls with a shared number, and o runs before
 * both the return and the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 消息通知布局
 */
public final class LayoutMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageNotificationArriveTime;

  @NonNull
  public final TextView messageNotificationContent;

  @NonNull
  public final TextView messageNotificationCount;

  @NonNull
  public final ImageView messageNotificationIcon;

  /**
   * A container looked up by id; its own children are not bound here.
   */
  @NonNull
  public final LinearLayout messageNotificationTipLayout;

  @NonNull
  public final TextView messageNotificationTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it six non-null
   * views found under the root.
   */
  private LayoutMessageNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageNotificationArriveTime,
      @NonNull TextView messageNotificationContent, @NonNull TextView messageNotificationCount,
      @NonNull ImageView messageNotificationIcon,
      @NonNull LinearLayout messageNotificationTipLayout,
      @NonNull TextView messageNotificationTitle) {
    this.rootView = rootView;
    this.messageNotificationArriveTime = messageNotificationArriveTime;
    this.messageNotificationContent = messageNotificationContent;
    this.messageNotificationCount = messageNotificationCount;
    this.messageNotificationIcon = messageNotificationIcon;
    this.messageNotificationTipLayout = messageNotificationTipLayout;
    this.messageNotificationTitle = messageNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13390);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13390);
    return root;
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13373);
    LayoutMessageNotificationBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13373);
    return binding;
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13377);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    View root = inflater.inflate(R.layout.layout_message_notification, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutMessageNotificationBinding binding = bind(root);
    AppMethodBeat.o(13377);
    return binding;
  }

  @NonNull
  public static LayoutMessageNotificationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13388);
    // id holds the view currently looked up, for the error message
    int id = R.id.message_notification_arrive_time;
    // Lookups run as arrive time, content, count, icon, tip layout, title. Each nested if moves id
    // on before the next findViewById. For example, if arrive time, content and count are found
    // but icon is not, id is message_notification_icon when the chain falls through.
    TextView arriveTime = (TextView)rootView.findViewById(R.id.message_notification_arrive_time);
    if(arriveTime != null) {
      id = R.id.message_notification_content;
      TextView content = (TextView)rootView.findViewById(R.id.message_notification_content);
      if(content != null) {
        id = R.id.message_notification_count;
        TextView count = (TextView)rootView.findViewById(R.id.message_notification_count);
        if(count != null) {
          id = R.id.message_notification_icon;
          ImageView icon = (ImageView)rootView.findViewById(R.id.message_notification_icon);
          if(icon != null) {
            id = R.id.message_notification_tip_layout;
            LinearLayout tipLayout = (LinearLayout)rootView.findViewById(R.id.message_notification_tip_layout);
            if(tipLayout != null) {
              id = R.id.message_notification_title;
              TextView title = (TextView)rootView.findViewById(R.id.message_notification_title);
              if(title != null) {
                LayoutMessageNotificationBinding binding = new LayoutMessageNotificationBinding(
                    (RelativeLayout)rootView, arriveTime, content, count, icon, tipLayout, title);
                AppMethodBeat.o(13388);
                return binding;
              }
            }
          }
        }
      }
    }
    // All six failure branches reach this point. id names the first view in the order above that
    // was not found, and views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13388);
    throw exception;
  }
}
