/*
 * Wraps the dialog_common_new_double layout in a typed holder. It has the same four fields as the
 * common double dialog but inflates a different layout. inflate creates the tree and delegates to
 * bind. bind requires content, cancel, confirm and title text views under a TopRadiusLinearLayout
 * root. A missing view ends bind with NullPointerException naming it, and AppMethodBeat.o is still
 * recorded first.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class DialogCommonNewDoubleBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonNewDoubleBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSure = tvDialogSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13812);
    // The return value is buffered so the paired trace exit runs before the method returns.
    TopRadiusLinearLayout root = getRootLayout();AppMethodBeat.o(13812);return root;
  }

  @NonNull
  public TopRadiusLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogCommonNewDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13800);
    // Delegates with no parent and no attach.
    DialogCommonNewDoubleBinding binding = inflate(inflater, null, false);AppMethodBeat.o(13800);return binding;
  }

  @NonNull
  public static DialogCommonNewDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13802);
    // attachToRoot stays false, and the optional attach below adds the root to parent exactly
    // once.
    View root = inflater.inflate(R.layout.dialog_common_new_double, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    DialogCommonNewDoubleBinding binding = bind(root);AppMethodBeat.o(13802);return binding;
  }

  @NonNull
  public static DialogCommonNewDoubleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    AppMethodBeat.i(13811);
    int id;
    // Views are resolved in a fixed order. On the first miss the block is left, and id keeps the
    // failing value for the message below.
    missingId: {
      // This id and tv_title are taken from com.yzy.http.R, while both buttons use this module's
      // R.
      id = com.yzy.http.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a TopRadiusLinearLayout.
      DialogCommonNewDoubleBinding binding = new DialogCommonNewDoubleBinding((TopRadiusLinearLayout) rootView,
          tvContent, tvDialogCancel, tvDialogSure, tvTitle);
      AppMethodBeat.o(13811);return binding;
    }
    // This line is reached only when a lookup returned null.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13811);throw exception;
  }
}
