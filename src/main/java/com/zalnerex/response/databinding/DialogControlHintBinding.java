/*
 * Wraps the dialog_control_hint layout, whose root is a RelativeLayout holding a hint title and a
 * hint content text. inflate builds the tree and passes its root to bind. bind casts the root,
 * finds the two texts, and stores the root twice: as the private rootLayout returned by getRoot,
 * and as the public rootView field. A missing text view makes bind throw NullPointerException
 * naming it.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogControlHintBinding implements ViewBinding {
  /**
   * This is the object that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * bind assigns this the same object as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvHintContent;

  @NonNull
  public final TextView tvHintTitle;

  private DialogControlHintBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rootView, @NonNull TextView tvHintContent,
      @NonNull TextView tvHintTitle) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.tvHintContent = tvHintContent;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13690);
    // The root is stored in a local so the paired trace exit comes before the return.
    RelativeLayout root = getRootLayout();AppMethodBeat.o(13690);return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogControlHintBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13674);
    // Inflates with no parent and leaves the root detached.
    DialogControlHintBinding binding = inflate(inflater, null, false);AppMethodBeat.o(13674);return binding;
  }

  @NonNull
  public static DialogControlHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13681);
    // false keeps the inflater from attaching. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_control_hint, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    DialogControlHintBinding binding = bind(root);AppMethodBeat.o(13681);return binding;
  }

  @NonNull
  public static DialogControlHintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    AppMethodBeat.i(13686);
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-RelativeLayout root throws ClassCastException
      // before the child views are checked.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      // Only the two text views are looked up, since the root needs no lookup. The first missing
      // one is the one reported.
      id = R.id.tv_hint_content;
      TextView tvHintContent = rootView.findViewById(id);
      if (tvHintContent == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = rootView.findViewById(id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // Both constructor arguments for the root come from the same view.
      DialogControlHintBinding binding = new DialogControlHintBinding((RelativeLayout) rootView, rootView1,
          tvHintContent, tvHintTitle);
      AppMethodBeat.o(13686);return binding;
    }
    // This is reached only through a break. id names the missing text view.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13686);throw exception;
  }
}
