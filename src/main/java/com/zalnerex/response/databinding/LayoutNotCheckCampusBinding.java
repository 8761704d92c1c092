/*
 * Binds a layout that is inflated straight into a caller's parent and exposes one LinearLayout.
 * inflate requires a non-null parent, inflates the layout into it and then binds the parent
 * itself. As a result, getRoot returns that parent rather than a view from the layout. getRoot has
 * no AppMethodBeat bracket, while inflate and bind wrap their bodies in AppMethodBeat.i and o
 * calls with a shared number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * layout_not_check_campus 布局，以 merge 方式填充到父布局中
 */
public final class LayoutNotCheckCampusBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, such as the parent passed to
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llNotCheckCampus;

  private LayoutNotCheckCampusBinding(@NonNull View rootView,
      @NonNull LinearLayout llNotCheckCampus) {
    this.rootView = rootView;
    this.llNotCheckCampus = llNotCheckCampus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutNotCheckCampusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(13672);
    // parent is checked explicitly, since the layout cannot be inflated without a view to hold it.
    if(parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      AppMethodBeat.o(13672);
      throw exception;
    } else {
      // The two-argument inflate attaches the layout to parent; its return value is not kept
      // because parent is already at hand.
      inflater.inflate(R.layout.layout_not_check_campus, parent);
      // bind searches every descendant of parent, so the first view under parent with
      // ll_not_check_campus is the one bound.
      LayoutNotCheckCampusBinding binding = bind(parent);
      AppMethodBeat.o(13672);
      return binding;
    }
  }

  @NonNull
  public static LayoutNotCheckCampusBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13678);
    // bind performs no cast on rootView; only the found child is cast to LinearLayout.
    LinearLayout llNotCheckCampus = (LinearLayout)rootView.findViewById(R.id.ll_not_check_campus);
    if(llNotCheckCampus == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_not_check_campus);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(13678);
      throw exception;
    }
    // The root is stored exactly as passed in.
    LayoutNotCheckCampusBinding binding = new LayoutNotCheckCampusBinding(rootView, llNotCheckCampus);
    AppMethodBeat.o(13678);
    return binding;
  }
}
