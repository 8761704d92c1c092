/*
 * Wraps the image-preview operation panel layout: a LinearLayout root holding a cancel TextView
 * and a save TextView. Both inflate overloads end in bind, which looks the two children up by id
 * and builds the binding. If a child is not found, bind throws NullPointerException naming the
 * first absent id. Each method wraps its body in AppMethodBeat.i and AppMethodBeat.o calls that
 * share one number, and o is called on the throwing path as well as before every return.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 图片预览：操作面板布局
 */
public final class LayoutImagePreviewOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  private LayoutImagePreviewOperationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13896);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13896);
    return root;
  }

  @NonNull
  public static LayoutImagePreviewOperationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13884);
    // A null parent with attachToParent false returns a detached root that the caller must place
    // itself.
    LayoutImagePreviewOperationBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13884);
    return binding;
  }

  @NonNull
  public static LayoutImagePreviewOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13888);
    // The layout is always inflated with attachToRoot false and added by hand, so root is the
    // layout's own top view rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_image_preview_operation, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutImagePreviewOperationBinding binding = bind(root);
    AppMethodBeat.o(13888);
    return binding;
  }

  @NonNull
  public static LayoutImagePreviewOperationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13893);
    // id holds the view currently looked up, for the error message
    int id = com.xh.module.taskrewardpar.R.id.tv_cancel;
    TextView tvCancel = (TextView)rootView.findViewById(com.xh.module.taskrewardpar.R.id.tv_cancel);
    if(tvCancel != null) {
      id = R.id.tv_save;
      TextView tvSave = (TextView)rootView.findViewById(R.id.tv_save);
      if(tvSave != null) {
        LayoutImagePreviewOperationBinding binding = new LayoutImagePreviewOperationBinding(
            (LinearLayout)rootView, tvCancel, tvSave);
        AppMethodBeat.o(13893);
        return binding;
      }
    }
    // Both failed lookups end up here. Because id is reassigned before the second lookup, a
    // missing save view is reported as tv_save, while a missing cancel view is reported as
    // tv_cancel and save is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13893);
    throw exception;
  }
}
