/*
 * Binds the popwindow_app_select_option layout: a TopRadiusLinearLayout root with an option
 * RecyclerView, cancel and confirm TextViews, and a plain View. inflate builds the tree and
 * delegates to bind, which finds all four children by id in order and throws on the first missing
 * one, so a returned binding holds no nulls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class PopwindowAppSelectOptionBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final TextView tvPopCancel;

  @NonNull
  public final TextView tvPopSure;

  /**
   * Bound as a plain View, so a view of any type with the view_place id satisfies the lookup.
   */
  @NonNull
  public final View viewPlace;

  /**
   * Private; bind calls it only after every lookup has returned non-null.
   */
  private PopwindowAppSelectOptionBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull RecyclerView rvOption, @NonNull TextView tvPopCancel, @NonNull TextView tvPopSure,
      @NonNull View viewPlace) {
    this.rootView = rootView;
    this.rvOption = rvOption;
    this.tvPopCancel = tvPopCancel;
    this.tvPopSure = tvPopSure;
    this.viewPlace = viewPlace;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13543);
    TopRadiusLinearLayout r = rootView;
    AppMethodBeat.o(13543);
    return r;
  }

  @NonNull
  public static PopwindowAppSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller decides where the root goes.
    AppMethodBeat.i(13528);
    PopwindowAppSelectOptionBinding r = PopwindowAppSelectOptionBinding.inflate(inflater, null, false);
    AppMethodBeat.o(13528);
    return r;
  }

  @NonNull
  public static PopwindowAppSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13533);
    // parent supplies layout params only. Attaching is done below by addView when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popwindow_app_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopwindowAppSelectOptionBinding r = PopwindowAppSelectOptionBinding.bind(root);
    AppMethodBeat.o(13533);
    return r;
  }

  @NonNull
  public static PopwindowAppSelectOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    AppMethodBeat.i(13538);
    int id;
    // A null lookup jumps out of this block to the error path. If tv_pop_sure and view_place are
    // both missing, only tv_pop_sure is reported, because lookups stop at the first failure.
    missingId: {
      id = R.id.rv_option;
      RecyclerView rvOption = rootView.findViewById(R.id.rv_option);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.tv_pop_cancel;
      TextView tvPopCancel = rootView.findViewById(R.id.tv_pop_cancel);
      if (tvPopCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_sure;
      TextView tvPopSure = rootView.findViewById(R.id.tv_pop_sure);
      if (tvPopSure == null) {
        break missingId;
      }

      id = R.id.view_place;
      View viewPlace = rootView.findViewById(R.id.view_place);
      if (viewPlace == null) {
        break missingId;
      }

      // The root must be a TopRadiusLinearLayout, or the cast throws ClassCastException.
      PopwindowAppSelectOptionBinding r = new PopwindowAppSelectOptionBinding((TopRadiusLinearLayout) rootView,
          rvOption, tvPopCancel, tvPopSure, viewPlace);
      AppMethodBeat.o(13538);
      return r;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13538);
    throw npe;
  }
}
