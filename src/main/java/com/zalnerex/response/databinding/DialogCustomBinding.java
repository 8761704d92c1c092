/*
 * Wraps the dialog_custom layout, which has a title, an EditText and two buttons under a
 * TopRadiusLinearLayout root. inflate builds the tree and hands it to bind. bind requires all four
 * children before the private constructor stores them. If one is absent, bind throws
 * NullPointerException with its resource name, after the Matrix trace exit is recorded.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class DialogCustomBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final EditText etIdentity;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogSure;

  @NonNull
  public final TextView tvTitle;

  private DialogCustomBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull EditText etIdentity, @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etIdentity = etIdentity;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogSure = tvDialogSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13816);
    // AppMethodBeat.o has to run before the return, so the root goes into a local first.
    TopRadiusLinearLayout root = getRootLayout();AppMethodBeat.o(13816);return root;
  }

  @NonNull
  public TopRadiusLinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13226);
    // Calls the three-argument form with no parent and no attach.
    DialogCustomBinding binding = inflate(inflater, null, false);AppMethodBeat.o(13226);return binding;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13807);
    // attachToRoot is always false, and the manual addView below is the only place the root gets
    // attached.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      // A true attachToParent requires parent to be non-null.
      parent.addView(root);
    }
    DialogCustomBinding binding = bind(root);AppMethodBeat.o(13807);return binding;
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    AppMethodBeat.i(13815);
    int id;
    missingId: {
      // Lookups go from et_identity to tv_title. The first one that returns null ends the block,
      // and the remaining ones are skipped.
      id = R.id.et_identity;
      EditText etIdentity = rootView.findViewById(id);
      if (etIdentity == null) {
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

      // Only tv_title is resolved through com.yzy.http.R here. The lookup still matches the
      // integer within rootView's tree.
      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TopRadiusLinearLayout.
      DialogCustomBinding binding = new DialogCustomBinding((TopRadiusLinearLayout) rootView, etIdentity,
          tvDialogCancel, tvDialogSure, tvTitle);
      AppMethodBeat.o(13815);return binding;
    }
    // This line runs only after a break, so id is the view that was not found.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13815);throw exception;
  }
}
