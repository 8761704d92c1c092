/*
 * Binds the activity_feedback layout's ConstraintLayout root and four required children to typed
 * fields. inflate builds the view tree, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each child by id and creates the binding only when all four exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoadingFail;

  @NonNull
  public final ProgressBar myProgressBar;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, whose checks make every field non-null.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoadingFail, @NonNull ProgressBar myProgressBar,
      @NonNull TextView tvRetry, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flLoadingFail = flLoadingFail;
    this.myProgressBar = myProgressBar;
    this.tvRetry = tvRetry;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13830);
    AppMethodBeat.o(13830);
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13814);
    ActivityFeedbackBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13814);
    return result;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13818);
    // The parent is used only to build the root's layout params; attaching is done by hand below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFeedbackBinding result = bind(root);
    AppMethodBeat.o(13818);
    return result;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13827);
    // id holds the first required view that is missing, for the error message.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. With
    // fl_loading_fail and my_progress_bar found but tv_retry missing, the message names tv_retry
    // and webView is never looked up.
    missingId: {
      id = R.id.fl_loading_fail;
      FrameLayout flLoadingFail = rootView.findViewById(id);
      if (flLoadingFail == null) {
        break missingId;
      }

      id = R.id.my_progress_bar;
      ProgressBar myProgressBar = rootView.findViewById(id);
      if (myProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root fails here
      // with a ClassCastException.
      ActivityFeedbackBinding result =  new ActivityFeedbackBinding((ConstraintLayout) rootView,
          flLoadingFail, myProgressBar, tvRetry, webView);
      AppMethodBeat.o(13827);
      return result;
    }
    // The numeric id is turned into its resource name for the message, and the trace is closed
    // before the exception leaves.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException effect = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13827);
    throw effect;
  }
}
