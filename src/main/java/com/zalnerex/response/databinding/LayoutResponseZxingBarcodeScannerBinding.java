/*
 * Binds the views of a barcode scanner layout built on the journeyapps library: a BarcodeView, a
 * status TextView and a ViewfinderView. Other bindings inflate a detached root, but inflate here
 * adds the layout's content straight into the given parent and then binds against that parent. The
 * parent itself therefore becomes the root that getRoot returns. bind finds the three children by
 * id in order and throws a NullPointerException naming the first one absent.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class LayoutResponseZxingBarcodeScannerBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts any root without a cast; when created through inflate
   * this is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BarcodeView zxingBarcodeSurface;

  @NonNull
  public final TextView zxingStatusView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private LayoutResponseZxingBarcodeScannerBinding(@NonNull View rootView,
      @NonNull BarcodeView zxingBarcodeSurface, @NonNull TextView zxingStatusView,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingStatusView = zxingStatusView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResponseZxingBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    AppMethodBeat.i(13746);
    // parent is marked Nullable but is required, since the inflated content has nowhere else to
    // go; null fails at once with a NullPointerException whose message is just "parent".
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      AppMethodBeat.o(13746);
      throw exception;
    } else {
      // The two-argument form attaches to parent because parent is non-null, and its return value
      // is not used; the lookups below then search the whole parent, including any children it
      // already had.
      inflater.inflate(R.layout.layout_response_zxing_barcode_scanner, parent);
      LayoutResponseZxingBarcodeScannerBinding binding = bind(parent);
      AppMethodBeat.o(13746);
      return binding;
    }
  }

  @NonNull
  public static LayoutResponseZxingBarcodeScannerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14184);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.zxing_barcode_surface;
      // findViewById returns the first match in the tree, so a view already in parent that carries
      // one of these ids could be picked instead of the newly inflated one.
      BarcodeView zxingBarcodeSurface = rootView.findViewById(id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_status_view;
      TextView zxingStatusView = rootView.findViewById(id);
      if (zxingStatusView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ViewfinderView zxingViewfinderView = rootView.findViewById(id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // No cast is needed because the field and constructor take a plain View.
      LayoutResponseZxingBarcodeScannerBinding binding = new LayoutResponseZxingBarcodeScannerBinding(rootView, zxingBarcodeSurface, zxingStatusView, zxingViewfinderView);
      AppMethodBeat.o(14184);
      return binding;
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14184);
    throw exception;
  }
}
