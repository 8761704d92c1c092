/*
 * Binds the item_pad_app_content layout to typed fields: an ImageView, four TextViews and a plain
 * View under a ConstraintLayout root. The one-argument inflate passes no parent to the
 * three-argument form. That form inflates the root without attaching it, attaches it only if
 * asked, and then calls bind. bind resolves the six ids in declaration order and builds the
 * binding only when all are found; otherwise it throws an exception naming the first missing id.
 * Every public method brackets its work with AppMethodBeat entry and exit calls that carry that
 * method's own number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemPadAppContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppDec;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvInstall;

  /**
   * Held as a plain View, so any view type that carries the view_line id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private ItemPadAppContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull TextView tvAppDec, @NonNull TextView tvAppName,
      @NonNull TextView tvAppSize, @NonNull TextView tvInstall, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.tvAppDec = tvAppDec;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvInstall = tvInstall;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13551);
    ConstraintLayout constraintLayout = rootView;
    AppMethodBeat.o(13551);
    return constraintLayout;
  }

  @NonNull
  public static ItemPadAppContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13536);
    // The result is detached, and the caller must add getRoot to a hierarchy.
    ItemPadAppContentBinding itemPadAppContentBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13536);
    return itemPadAppContentBinding;
  }

  @NonNull
  public static ItemPadAppContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13541);
    View root = inflater.inflate(R.layout.item_pad_app_content, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPadAppContentBinding itemPadAppContentBinding = ItemPadAppContentBinding.bind(root);
    AppMethodBeat.o(13541);
    return itemPadAppContentBinding;
  }

  @NonNull
  public static ItemPadAppContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13549);
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored just before its lookup so that a break leaves the failing id in place. For
    // example, if tv_app_size is missing, the icon, description and name are found, then id equals
    // R.id.tv_app_size when control jumps past the return.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_dec;
      TextView tvAppDec = rootView.findViewById(R.id.tv_app_dec);
      if (tvAppDec == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextView tvAppSize = rootView.findViewById(R.id.tv_app_size);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = rootView.findViewById(R.id.tv_install);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the ConstraintLayout root itself. Passing
      // a child of the layout throws ClassCastException here.
      ItemPadAppContentBinding itemPadAppContentBinding = new ItemPadAppContentBinding(
          (ConstraintLayout) rootView, ivAppIcon, tvAppDec, tvAppName, tvAppSize, tvInstall,
          viewLine);
      AppMethodBeat.o(13549);
      return itemPadAppContentBinding;
    }
    // Reached only after a break. The resource name turns the numeric id into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call comes before the throw so the trace markers stay balanced.
    AppMethodBeat.o(13549);
    throw e;
  }
}
