/*
 * Binds the activity_scan_bind layout. That layout holds a back image, a pick row, a barcode
 * scanner view, a title row and two text views. inflate creates the tree and always ends in bind,
 * which fetches all six children by ID, in order, and fails fast on the first one missing. The
 * binding only holds references: nothing here starts, pauses or configures the scanner. Every
 * method brackets its work with AppMethodBeat i and o calls that share one number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityScanBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPick;

  /**
   * Scanner view from the journeyapps barcode library. This class only stores it, so the owning
   * screen drives its lifecycle.
   */
  @NonNull
  public final DecoratedBarcodeView qrScannerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAccountBind;

  @NonNull
  public final TextView tvBindHow;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityScanBindBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llPick, @NonNull DecoratedBarcodeView qrScannerView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvAccountBind,
      @NonNull TextView tvBindHow) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llPick = llPick;
    this.qrScannerView = qrScannerView;
    this.rlTitle = rlTitle;
    this.tvAccountBind = tvAccountBind;
    this.tvBindHow = tvBindHow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(12873);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(12873);
    return root;
  }

  @NonNull
  public static ActivityScanBindBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12857);
    ActivityScanBindBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(12857);
    return binding;
  }

  @NonNull
  public static ActivityScanBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12861);
    // Inflating without attaching keeps view as the layout root, which bind needs. Attaching would
    // make inflate return parent instead.
    View view = inflater.inflate(R.layout.activity_scan_bind, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }

    ActivityScanBindBinding binding = bind(view);
    AppMethodBeat.o(12861);
    return binding;
  }

  @NonNull
  public static ActivityScanBindBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12871);
    // Checks run one after another. A layout missing both iv_back and tv_bind_how therefore
    // reports only iv_back, since the first throw ends the method.
    int id = R.id.iv_back;
    ImageView ivBack = (ImageView)rootView.findViewById(id);
    if (ivBack == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      AppMethodBeat.o(12871);
      throw e;
    } else {
      id = R.id.ll_pick;
      LinearLayout llPick = (LinearLayout)rootView.findViewById(id);
      if (llPick == null) {
        NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        AppMethodBeat.o(12871);
        throw e;
      } else {
        id = R.id.qr_scanner_view;
        DecoratedBarcodeView qrScannerView = (DecoratedBarcodeView)rootView.findViewById(id);
        if (qrScannerView == null) {
          NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
          AppMethodBeat.o(12871);
          throw e;
        } else {
          id = R.id.rl_title;
          RelativeLayout rlTitle = (RelativeLayout)rootView.findViewById(id);
          if (rlTitle == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            AppMethodBeat.o(12871);
            throw e;
          } else {
            id = R.id.tv_account_bind;
            TextView tvAccountBind = (TextView)rootView.findViewById(id);
            if (tvAccountBind == null) {
              NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
              AppMethodBeat.o(12871);
              throw e;
            } else {
              // tv_bind_how is the last lookup. Getting past it means all six children exist under
              // rootView.
              id = R.id.tv_bind_how;
              TextView tvBindHow = (TextView)rootView.findViewById(id);
              if (tvBindHow == null) {
                NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
                AppMethodBeat.o(12871);
                throw e;
              } else {
                // Casts rootView to ConstraintLayout, which throws ClassCastException for any
                // other root type.
                ActivityScanBindBinding binding = new ActivityScanBindBinding((ConstraintLayout)rootView, ivBack, llPick, qrScannerView, rlTitle, tvAccountBind, tvBindHow);
                AppMethodBeat.o(12871);
                return binding;
              }
            }
          }
        }
      }
    }
  }
}
