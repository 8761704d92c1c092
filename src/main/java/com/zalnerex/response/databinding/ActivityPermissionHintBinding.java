/*
 * Binds the activity_permission_hint layout, a LinearLayout root with an icon ImageView and two
 * TextViews, into a holder of final fields. inflate inflates the layout and calls bind, which
 * finds the three children by ID in order. bind then either builds the binding or throws a
 * NullPointerException naming the first missing view. Each method is bracketed by AppMethodBeat.i
 * and AppMethodBeat.o with one shared number.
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

public final class ActivityPermissionHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, after each view has been found.
   */
  private ActivityPermissionHintBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(12906);
    LinearLayout ui = rootView;
    AppMethodBeat.o(12906);
    return ui;
  }

  @NonNull
  public static ActivityPermissionHintBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12890);
    ActivityPermissionHintBinding ui = inflate(inflater, null, false);
    AppMethodBeat.o(12890);
    return ui;
  }

  @NonNull
  public static ActivityPermissionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12894);
    View root = inflater.inflate(R.layout.activity_permission_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPermissionHintBinding ui = bind(root);
    AppMethodBeat.o(12894);
    return ui;
  }

  @NonNull
  public static ActivityPermissionHintBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12902);
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // tv_content and tv_title come from another library package's R class, so the layout must
      // use those IDs rather than this package's.
      id = com.yzy.http.R.id.tv_content;
      TextView tvContent = rootView.findViewById(com.yzy.http.R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(com.yzy.http.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      ActivityPermissionHintBinding ui = new ActivityPermissionHintBinding((LinearLayout) rootView,
          ivIcon, tvContent, tvTitle);
      AppMethodBeat.o(12902);
      return ui;
    }
    // If tv_title is the first missing view, the reported name is that package's id/tv_title
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before the throw leaves bind.
    AppMethodBeat.o(12902);
    throw e;
  }
}
