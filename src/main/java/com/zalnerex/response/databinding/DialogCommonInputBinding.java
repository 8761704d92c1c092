/*
 * Wraps the dialog_common_input layout, with an editable field, a title, a description and two
 * buttons. inflate builds the tree from the layout and passes its root to bind. bind fetches five
 * children in order, and the private constructor keeps them with the root as final fields. If a
 * child is missing, bind throws NullPointerException with its resource name. Every method pairs
 * AppMethodBeat.i with AppMethodBeat.o on each exit for Matrix tracing.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogCommonInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editDialogInput;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCommonInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editDialogInput, @NonNull TextView tvDec, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogSure, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.editDialogInput = editDialogInput;
    this.tvDec = tvDec;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSure = tvDialogSure;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(12842);
    // The root is kept in a local so the trace exit can be recorded before returning it.
    LinearLayout root = getRootLayout();AppMethodBeat.o(12842);return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12818);
    // Uses a null parent and no attach, which gives a standalone root.
    DialogCommonInputBinding binding = inflate(inflater, null, false);AppMethodBeat.o(12818);return binding;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12824);
    // Inflating with attachToRoot false while passing the parent gives layout params from it
    // without attaching. The attach is done by hand below.
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced and must be non-null.
      parent.addView(root);
    }
    DialogCommonInputBinding binding = bind(root);AppMethodBeat.o(12824);return binding;
  }

  @NonNull
  public static DialogCommonInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    AppMethodBeat.i(12838);
    int id;
    // The five lookups, from edit_dialog_input to tv_dialog_title, go in declaration order. The
    // first null jumps past the constructor with id naming that view.
    missingId: {
      id = R.id.edit_dialog_input;
      EditText editDialogInput = rootView.findViewById(id);
      if (editDialogInput == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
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

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The binding is built only once all five lookups have returned non-null views.
      DialogCommonInputBinding binding = new DialogCommonInputBinding((LinearLayout) rootView, editDialogInput,
          tvDec, tvDialogCancel, tvDialogSure, tvDialogTitle);
      AppMethodBeat.o(12838);return binding;
    }
    // Only a break reaches here. getResourceName turns the failing id into its full name for the
    // message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(12838);throw exception;
  }
}
