/*
 * Wraps the progress loading dialog layout: a LinearLayout root holding an ImageView and a
 * TextView. The inflate overloads inflate the layout detached, attach it to the parent if asked
 * and pass the root to bind. bind finds loadingIv and then loadingTv, building the binding only
 * when both exist. Every method is wrapped in AppMethodBeat.i and AppMethodBeat.o with a shared
 * number, and o runs on each return and throw path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * 加载进度对话框布局
 */
public final class LayoutProgressLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView loadingTv;

  /**
   * The constructor is private and is called only from bind, with both child views already checked
   * for null.
   */
  private LayoutProgressLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingIv, @NonNull TextView loadingTv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
    this.loadingTv = loadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13964);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13964);
    return root;
  }

  @NonNull
  public static LayoutProgressLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13952);
    LayoutProgressLoadingDialogBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13952);
    return binding;
  }

  @NonNull
  public static LayoutProgressLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13955);
    // The view is added by addView rather than by inflate, so a true attachToParent with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.layout_progress_loading_dialog, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }

    LayoutProgressLoadingDialogBinding binding = bind(root);
    AppMethodBeat.o(13955);
    return binding;
  }

  @NonNull
  public static LayoutProgressLoadingDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13963);
    // id holds the view currently looked up, for the error message
    int id = R.id.loadingIv;
    // The image is looked up first. A missing image stops the chain before loadingTv is searched.
    ImageView loadingIv = (ImageView)rootView.findViewById(R.id.loadingIv);
    if(loadingIv != null) {
      id = R.id.loadingTv;
      TextView loadingTv = (TextView)rootView.findViewById(R.id.loadingTv);
      if(loadingTv != null) {
        // The root is cast to LinearLayout, which throws ClassCastException if the layout's top
        // view has another type.
        LayoutProgressLoadingDialogBinding binding = new LayoutProgressLoadingDialogBinding(
            (LinearLayout)rootView, loadingIv, loadingTv);
        AppMethodBeat.o(13963);
        return binding;
      }
    }
    // Either failed lookup lands here, and id names loadingIv or loadingTv depending on which
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13963);
    throw exception;
  }
}
