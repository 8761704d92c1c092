/*
 * Binds the activity_chat_text_msg_preview layout, whose root is a FrameLayout holding one
 * required text view, tvContent. Instances come from bind, either directly or through inflate.
 * bind stores the same root object in both the private rootLayout, which getRoot returns, and the
 * public rootView field, so callers can reach the root frame either way.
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

public final class ActivityChatTextMsgPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  private ActivityChatTextMsgPreviewBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout rootView, @NonNull TextView tvContent) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(14058);
    FrameLayout root = getRootLayout();
    AppMethodBeat.o(14058);
    return root;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityChatTextMsgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14044);
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and is not attached.
    ActivityChatTextMsgPreviewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14044);
    return binding;
  }

  @NonNull
  public static ActivityChatTextMsgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14048);
    // attachToParent true needs a non-null parent, since addView is called on it after inflating
    // with attach set to false.
    View root = inflater.inflate(R.layout.activity_chat_text_msg_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityChatTextMsgPreviewBinding binding = bind(root);
    AppMethodBeat.o(14048);
    return binding;
  }

  @NonNull
  public static ActivityChatTextMsgPreviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14056);
    // The cast throws ClassCastException if the root is not a FrameLayout, before any lookup runs.
    FrameLayout rootView_ = (FrameLayout) rootView;

    String missingId;
    int id;

    id = R.id.tv_content;
    TextView tvContent = rootView.findViewById(R.id.tv_content);
    // When tv_content is absent, the message names it through getResourceName, and o is called
    // before throwing so the trace markers stay paired.
    if (tvContent == null) {
      missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(14056);
      throw exception;
    }

    ActivityChatTextMsgPreviewBinding binding = new ActivityChatTextMsgPreviewBinding((FrameLayout) rootView, rootView_, tvContent);
    AppMethodBeat.o(14056);
    return binding;
  }
}
