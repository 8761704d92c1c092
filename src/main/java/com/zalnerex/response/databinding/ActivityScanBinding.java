/*
 * Binds the activity_scan layout: a back image, a barcode scanner view and a title row under a
 * ConstraintLayout root. inflate produces the view and delegates to bind, which resolves the three
 * children by ID and builds the holder. Each method wraps its body in AppMethodBeat i/o calls with
 * one shared number, closing before each exit.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DecoratedBarcodeView qrScannerView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Only bind calls this, after confirming that each child exists.
   */
  private ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull DecoratedBarcodeView qrScannerView, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.qrScannerView = qrScannerView;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(14137);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(14137);
    return root;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14124);
    ActivityScanBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(14124);
    return binding;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14130);
    // Attach is forced to false so the returned view is this layout's root. The attach request is
    // honoured on the next line instead.
    View view = inflater.inflate(R.layout.activity_scan, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(view);
    }

    ActivityScanBinding binding = bind(view);
    AppMethodBeat.o(14130);
    return binding;
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14135);
    // findViewById searches rootView and all of its descendants. Each ID resolves to the first
    // matching view in this tree.
    int id = R.id.iv_back;
    ImageView ivBack = (ImageView)rootView.findViewById(id);
    if (ivBack == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      AppMethodBeat.o(14135);
      throw e;
    } else {
      id = R.id.qr_scanner_view;
      DecoratedBarcodeView qrScannerView = (DecoratedBarcodeView)rootView.findViewById(id);
      if (qrScannerView == null) {
        NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        AppMethodBeat.o(14135);
        throw e;
      } else {
        id = R.id.rl_title;
        RelativeLayout rlTitle = (RelativeLayout)rootView.findViewById(id);
        if (rlTitle == null) {
          NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
          AppMethodBeat.o(14135);
          throw e;
        } else {
          // All three lookups succeeded. The root must be a ConstraintLayout for this cast to
          // pass.
          ActivityScanBinding binding = new ActivityScanBinding((ConstraintLayout)rootView, ivBack, qrScannerView, rlTitle);
          AppMethodBeat.o(14135);
          return binding;
        }
      }
    }
  }
}
