/*
 * Wraps the message-time layout: a FrameLayout root with one TextView. The inflate overloads
 * inflate the layout detached, attach it if requested and pass the root to bind, which finds
 * text_time or throws NullPointerException naming it. Every method is bracketed by AppMethodBeat.i
 * and AppMethodBeat.o with a shared number, and o runs on both the success and failure branches.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 消息时间布局
 */
public final class LayoutMsgTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textTime;

  /**
   * The constructor is private; bind is its only caller and passes a non-null textTime.
   */
  private LayoutMsgTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(12850);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(12850);
    return root;
  }

  @NonNull
  public static LayoutMsgTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12840);
    LayoutMsgTimeBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(12840);
    return binding;
  }

  @NonNull
  public static LayoutMsgTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12846);
    // When attachToParent is true, parent must not be null, since addView is invoked on it.
    View root = inflater.inflate(R.layout.layout_msg_time, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutMsgTimeBinding binding = bind(root);
    AppMethodBeat.o(12846);
    return binding;
  }

  @NonNull
  public static LayoutMsgTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12849);
    // Only one view is needed, so no id tracking is kept; a failure always reports text_time.
    TextView textTime = (TextView)rootView.findViewById(R.id.text_time);
    if(textTime == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_time);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(12849);
      throw exception;
    } else {
      // The root is cast to FrameLayout here, which throws ClassCastException for any other root
      // type.
      LayoutMsgTimeBinding binding = new LayoutMsgTimeBinding((FrameLayout)rootView, textTime);
      AppMethodBeat.o(12849);
      return binding;
    }
  }
}
