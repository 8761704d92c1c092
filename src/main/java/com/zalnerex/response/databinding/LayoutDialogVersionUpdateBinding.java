/*
 * Inflates or wraps the version-update dialog layout and holds its root LinearLayout and five
 * child views in final fields. Both inflate overloads end in bind, which looks up each required
 * view by id in a fixed order. It builds the binding only if every lookup succeeds, and otherwise
 * throws a NullPointerException naming the first id not found. Each method opens and closes an
 * AppMethodBeat.i/o pair with one constant, and the throwing path closes it too.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutDialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlRecommond;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView versionchecklibVersionDialogCancel;

  @NonNull
  public final TextView versionchecklibVersionDialogCommitTv;

  private LayoutDialogVersionUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlRecommond, @NonNull TextView tvMsg, @NonNull TextView tvTitle,
      @NonNull TextView versionchecklibVersionDialogCancel,
      @NonNull TextView versionchecklibVersionDialogCommitTv) {
    this.rootView = rootView;
    this.rlRecommond = rlRecommond;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.versionchecklibVersionDialogCancel = versionchecklibVersionDialogCancel;
    this.versionchecklibVersionDialogCommitTv = versionchecklibVersionDialogCommitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(12925);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(12925);
    return root;
  }

  @NonNull
  public static LayoutDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12910);
    LayoutDialogVersionUpdateBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12910);
    return binding;
  }

  @NonNull
  public static LayoutDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12912);
    // The inflater is told not to attach so that it returns the layout's own root rather than
    // parent; attaching, if asked, is done by addView below.
    View root = inflater.inflate(R.layout.layout_dialog_version_update, parent, false);
    // With attachToParent true, parent has to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutDialogVersionUpdateBinding binding = bind(root);
    AppMethodBeat.o(12912);
    return binding;
  }

  @NonNull
  public static LayoutDialogVersionUpdateBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12924);
    // id of the view currently looked up, reported if it is missing
    int id;
    // Each step stores the id before its lookup, so a null result breaks out of this block with id
    // naming the missing view and skips construction.
    missingId: {
    id = R.id.rl_recommond;
    RelativeLayout rlRecommond = rootView.findViewById(R.id.rl_recommond);
    if (rlRecommond == null) break missingId;
    id = R.id.tv_msg;
    TextView tvMsg = rootView.findViewById(R.id.tv_msg);
    if (tvMsg == null) break missingId;
    // This id constant is read from com.yzy.http.R rather than this module's R.
    id = com.yzy.http.R.id.tv_title;
    TextView tvTitle = rootView.findViewById(com.yzy.http.R.id.tv_title);
    if (tvTitle == null) break missingId;
    id = R.id.versionchecklib_version_dialog_cancel;
    TextView versionchecklibVersionDialogCancel = rootView.findViewById(R.id.versionchecklib_version_dialog_cancel);
    if (versionchecklibVersionDialogCancel == null) break missingId;
    id = R.id.versionchecklib_version_dialog_commit_tv;
    TextView versionchecklibVersionDialogCommitTv = rootView.findViewById(R.id.versionchecklib_version_dialog_commit_tv);
    if (versionchecklibVersionDialogCommitTv == null) break missingId;
    // The cast needs the layout's root to be a LinearLayout; any other root type fails here with a
    // ClassCastException.
    LayoutDialogVersionUpdateBinding binding = new LayoutDialogVersionUpdateBinding((LinearLayout) rootView, rlRecommond, tvMsg, tvTitle, versionchecklibVersionDialogCancel, versionchecklibVersionDialogCommitTv);
    AppMethodBeat.o(12924);
    return binding;
    }
    // Reached only after a failed lookup; for example, if tv_msg is absent, id holds R.id.tv_msg
    // and the message ends with its resolved resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(12924);
  throw exception;}
}
