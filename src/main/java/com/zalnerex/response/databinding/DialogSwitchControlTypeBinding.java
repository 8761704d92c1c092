/*
 * Binds the four required children of the dialog_switch_control_type layout under a LinearLayout
 * root: three TextViews and one divider View. The inflate overloads inflate the layout and hand
 * the root to bind. bind checks each child by ID and either returns a binding whose fields are all
 * non-null or throws a NullPointerException naming the first absent ID. The AppMethodBeat i and o
 * calls wrap each public method with the same number on every exit.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogSwitchControlTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShortStop;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final View viewDividerLineTwo;

  /**
   * Private, so callers must go through bind, which has already null-checked all four views.
   */
  private DialogSwitchControlTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvShortStop, @NonNull TextView tvStop,
      @NonNull View viewDividerLineTwo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvShortStop = tvShortStop;
    this.tvStop = tvStop;
    this.viewDividerLineTwo = viewDividerLineTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14224);
    LinearLayout root = rootView;
    AppMethodBeat.o(14224);
    return root;
  }

  @NonNull
  public static DialogSwitchControlTypeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14178);
    DialogSwitchControlTypeBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(14178);
    return result;
  }

  @NonNull
  public static DialogSwitchControlTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14181);
    // With attachToRoot false, inflate returns the inflated root instead of parent, and parent,
    // when given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_switch_control_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    DialogSwitchControlTypeBinding result = bind(root);
    AppMethodBeat.o(14181);
    return result;
  }

  @NonNull
  public static DialogSwitchControlTypeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14222);
    int id;
    // The lookup order is tv_cancel, tv_short_stop, tv_stop, then view_divider_line_two. The first
    // one missing ends the block, with id still set to it.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_short_stop;
      TextView tvShortStop = rootView.findViewById(id);
      if (tvShortStop == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = rootView.findViewById(id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.view_divider_line_two;
      View viewDividerLineTwo = rootView.findViewById(id);
      if (viewDividerLineTwo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException if it is
      // not.
      DialogSwitchControlTypeBinding obj = new DialogSwitchControlTypeBinding((LinearLayout) rootView,
          tvCancel, tvShortStop, tvStop, viewDividerLineTwo);
      AppMethodBeat.o(14222);
      return obj;
    }
    // The message carries the resource name, not the raw number. o is called before the throw to
    // close the i made at entry.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14222);
    throw e;
  }
}
