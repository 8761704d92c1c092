/*
 * Wraps the dialog_common_double layout, which has a title, a content text and two buttons.
 * inflate creates the tree, and bind checks that each of the four text views exists before the
 * private constructor stores them. If any is absent, bind throws NullPointerException naming that
 * id, after recording the Matrix trace exit, so the caller never gets a half-filled binding.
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

public final class DialogCommonDoubleBinding implements ViewBinding {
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

  private DialogCommonDoubleBinding(@NonNull TopRadiusLinearLayout rootView,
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
    AppMethodBeat.i(13588);
    // AppMethodBeat.o runs before the return, paired with the i call above it.
    TopRadiusLinearLayout root = getRootLayout();AppMethodBeat.o(13588);return root;
  }

  @NonNull
  public TopRadiusLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogCommonDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13574);
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    DialogCommonDoubleBinding binding = inflate(inflater, null, false);AppMethodBeat.o(13574);return binding;
  }

  @NonNull
  public static DialogCommonDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13577);
    // false is passed even when attachToParent is set. The parent is used only to build layout
    // params, and addView below does the single attach.
    View root = inflater.inflate(R.layout.dialog_common_double, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    DialogCommonDoubleBinding binding = bind(root);AppMethodBeat.o(13577);return binding;
  }

  @NonNull
  public static DialogCommonDoubleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    AppMethodBeat.i(13587);
    int id;
    // The labeled block exits on the first view not found, so later views are not checked.
    missingId: {
      // tv_content and tv_title come from com.yzy.http.R and the buttons from this module's R.
      // Each lookup still searches only rootView's tree.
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

      // The cast requires the layout's root to be a TopRadiusLinearLayout.
      DialogCommonDoubleBinding binding = new DialogCommonDoubleBinding((TopRadiusLinearLayout) rootView,
          tvContent, tvDialogCancel, tvDialogSure, tvTitle);
      AppMethodBeat.o(13587);return binding;
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, for example "com.zalnerex.response:id/tv_title", so the
    // message shows which id was absent.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13587);throw exception;
  }
}
