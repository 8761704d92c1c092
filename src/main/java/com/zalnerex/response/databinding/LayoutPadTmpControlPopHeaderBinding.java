/*
 * Wraps the pad temporary-control popup header layout: a FrameLayout root with a disable-tip
 * TextView and an available-time TextView. The inflate overloads inflate the layout detached, add
 * it to the parent when requested, and then call bind. bind looks up the two TextViews in order
 * and throws NullPointerException for the first one absent. Each method body is enclosed by
 * AppMethodBeat.i and AppMethodBeat.o with a matching number, and o also runs before the throw.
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
 * 平板临时管控弹窗头部布局
 */
public final class LayoutPadTmpControlPopHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDisableTip;

  @NonNull
  public final TextView tvPadTmpControlAvailableTime;

  /**
   * The constructor is private and is reached only through bind, which supplies two non-null
   * TextViews.
   */
  private LayoutPadTmpControlPopHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvDisableTip, @NonNull TextView tvPadTmpControlAvailableTime) {
    this.rootView = rootView;
    this.tvDisableTip = tvDisableTip;
    this.tvPadTmpControlAvailableTime = tvPadTmpControlAvailableTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13512);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(13512);
    return root;
  }

  @NonNull
  public static LayoutPadTmpControlPopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13506);
    LayoutPadTmpControlPopHeaderBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13506);
    return binding;
  }

  @NonNull
  public static LayoutPadTmpControlPopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13507);
    // attachToRoot is false, so the layout root is returned and added separately. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pad_tmp_control_pop_header, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutPadTmpControlPopHeaderBinding binding = bind(root);
    AppMethodBeat.o(13507);
    return binding;
  }

  @NonNull
  public static LayoutPadTmpControlPopHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13510);
    // id holds the view currently looked up, for the error message
    int id = R.id.tv_disable_tip;
    // tv_disable_tip is looked up first. If it is absent, the available-time view is never
    // searched for.
    TextView tvDisableTip = (TextView)rootView.findViewById(R.id.tv_disable_tip);
    if(tvDisableTip != null) {
      id = R.id.tv_pad_tmp_control_available_time;
      TextView availableTime = (TextView)rootView.findViewById(R.id.tv_pad_tmp_control_available_time);
      if(availableTime != null) {
        // This cast requires a FrameLayout root, or ClassCastException is thrown.
        LayoutPadTmpControlPopHeaderBinding binding = new LayoutPadTmpControlPopHeaderBinding(
            (FrameLayout)rootView, tvDisableTip, availableTime);
        AppMethodBeat.o(13510);
        return binding;
      }
    }
    // If the tip view exists but the available-time view does not, id was already set to
    // tv_pad_tmp_control_available_time, so that id is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13510);
    throw exception;
  }
}
