/*
 * Binds the layout_campus_lock content, which is inflated straight into a caller-supplied parent
 * instead of getting its own root. inflate requires the parent and lets the inflater attach the
 * content to it. It then binds the parent itself, so getRoot returns that parent and the two hint
 * views are found among its descendants.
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

public final class LayoutCampusLockBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since bind accepts any view and stores it as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llControlHint;

  @NonNull
  public final TextView tvControlHint;

  private LayoutCampusLockBinding(@NonNull View rootView, @NonNull LinearLayout llControlHint,
      @NonNull TextView tvControlHint) {
    this.rootView = rootView;
    this.llControlHint = llControlHint;
    this.tvControlHint = tvControlHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException with the message "parent" before inflating when no parent is
   * given, because the content is always placed into the parent.
   */
  @NonNull
  public static LayoutCampusLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    AppMethodBeat.i(13658);
    if (parent == null) {
      NullPointerException exception;
      exception = new NullPointerException("parent");
      AppMethodBeat.o(13658);
      throw exception;
    }

    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // used; bind searches parent instead.
    inflater.inflate(R.layout.layout_campus_lock, parent);
    LayoutCampusLockBinding value1 = bind(parent);
    AppMethodBeat.o(13658);
    return value1;
  }

  @NonNull
  public static LayoutCampusLockBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13663);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_control_hint;
      LinearLayout llControlHint = rootView.findViewById(id);
      if (llControlHint == null) {
        break missingId;
      }

      id = R.id.tv_control_hint;
      TextView tvControlHint = rootView.findViewById(id);
      if (tvControlHint == null) {
        break missingId;
      }

      LayoutCampusLockBinding value2 = new LayoutCampusLockBinding(rootView, llControlHint,
              tvControlHint);
      AppMethodBeat.o(13663);
      return value2;
    }
    // Reached only when a lookup failed. The message carries the resource name of whichever id,
    // ll_control_hint or tv_control_hint, was missing first.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13663);
    throw exception;
  }
}
