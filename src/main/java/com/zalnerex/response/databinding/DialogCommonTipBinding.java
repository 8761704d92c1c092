/*
 * Wraps the dialog_common_tip layout, a tip text with one confirm button. inflate creates the tree
 * and delegates to bind, which needs both text views to be present under a TopRadiusLinearLayout
 * root. A missing view gives NullPointerException with its resource name. The entry and every exit
 * are traced through AppMethodBeat with matching numbers.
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

public final class DialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvTip;

  private DialogCommonTipBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull TextView tvDialogSure, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvDialogSure = tvDialogSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(12966);
    // The local lets AppMethodBeat.o run before the return.
    TopRadiusLinearLayout root = getRootLayout();AppMethodBeat.o(12966);return root;
  }

  @NonNull
  public TopRadiusLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12952);
    // Inflates detached, with no parent.
    DialogCommonTipBinding binding = inflate(inflater, null, false);AppMethodBeat.o(12952);return binding;
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12955);
    // The parent only shapes layout params here. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    DialogCommonTipBinding binding = bind(root);AppMethodBeat.o(12955);return binding;
  }

  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    AppMethodBeat.i(12962);
    int id;
    // tv_dialog_sure is looked up before tv_tip. If both are absent, only tv_dialog_sure is
    // reported.
    missingId: {
      id = R.id.tv_dialog_sure;
      TextView tvDialogSure = rootView.findViewById(id);
      if (tvDialogSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This casts the root, so it must be a TopRadiusLinearLayout.
      DialogCommonTipBinding binding = new DialogCommonTipBinding((TopRadiusLinearLayout) rootView,
          tvDialogSure, tvTip);
      AppMethodBeat.o(12962);return binding;
    }
    // Only a break leads here, with id set to the view that was not found.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(12962);throw exception;
  }
}
