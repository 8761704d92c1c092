/*
 * Binds the version-update layout variant that has no cancel view: its root LinearLayout, two
 * TextViews and a commit Button. inflate creates the views and hands the root to bind. bind checks
 * the three ids in order and either builds the binding or throws a NullPointerException naming the
 * first missing one.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutDialogVersionUpdateForceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button versionchecklibVersionDialogCommit;

  private LayoutDialogVersionUpdateForceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle,
      @NonNull Button versionchecklibVersionDialogCommit) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.versionchecklibVersionDialogCommit = versionchecklibVersionDialogCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(12961);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(12961);
    return root;
  }

  @NonNull
  public static LayoutDialogVersionUpdateForceBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12944);
    LayoutDialogVersionUpdateForceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12944);
    return binding;
  }

  @NonNull
  public static LayoutDialogVersionUpdateForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12950);
    // parent only supplies layout params here; inflate returns the layout's own root, which
    // addView attaches below when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_version_update_force, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutDialogVersionUpdateForceBinding binding = bind(root);
    AppMethodBeat.o(12950);
    return binding;
  }

  @NonNull
  public static LayoutDialogVersionUpdateForceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12958);
    // id of the view currently looked up, reported if it is missing
    int id;
    // id is updated before each lookup, so breaking out on a null result leaves it on the missing
    // view, e.g. versionchecklib_version_dialog_commit if only the Button is absent.
    missingId: {
    id = R.id.tv_msg;
    TextView tvMsg = rootView.findViewById(R.id.tv_msg);
    if (tvMsg == null) break missingId;
    // This id constant comes from com.yzy.http.R, not this module's R.
    id = com.yzy.http.R.id.tv_title;
    TextView tvTitle = rootView.findViewById(com.yzy.http.R.id.tv_title);
    if (tvTitle == null) break missingId;
    id = R.id.versionchecklib_version_dialog_commit;
    Button versionchecklibVersionDialogCommit = rootView.findViewById(R.id.versionchecklib_version_dialog_commit);
    if (versionchecklibVersionDialogCommit == null) break missingId;
    // The root view must be a LinearLayout or this cast throws ClassCastException.
    LayoutDialogVersionUpdateForceBinding binding = new LayoutDialogVersionUpdateForceBinding((LinearLayout) rootView, tvMsg, tvTitle, versionchecklibVersionDialogCommit);
    AppMethodBeat.o(12958);
    return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The trace exit call runs before throw so the pair opened at entry is closed on the failure
    // path as well.
    AppMethodBeat.o(12958);
  throw exception;}
}
