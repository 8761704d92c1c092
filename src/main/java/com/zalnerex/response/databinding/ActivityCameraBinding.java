/*
 * Holds direct references to the views of the activity_camera layout: a preview FrameLayout, two
 * RelativeLayout groups, a Button and three ImageViews. The inflate overloads build that layout
 * and pass its root to bind. bind looks up the seven children in a fixed order and calls the
 * private constructor only once all of them are found. If any child is absent, bind throws a
 * NullPointerException naming that id, so callers get either a full instance or none. getRoot
 * returns the RelativeLayout that bind was given.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * Implementing ViewBinding lets holders of the interface type reach the root view through getRoot.
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cameraPreviewLayout;

  @NonNull
  public final Button cancleButton;

  @NonNull
  public final ImageView cancleSaveButton;

  @NonNull
  public final RelativeLayout llConfirmLayout;

  @NonNull
  public final RelativeLayout llPhotoLayout;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final ImageView takePhotoButton;

  /**
   * Private, so instances come only from bind, which passes seven views it has already checked for
   * null.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraPreviewLayout, @NonNull Button cancleButton,
      @NonNull ImageView cancleSaveButton, @NonNull RelativeLayout llConfirmLayout,
      @NonNull RelativeLayout llPhotoLayout, @NonNull ImageView saveButton,
      @NonNull ImageView takePhotoButton) {
    this.rootView = rootView;
    this.cameraPreviewLayout = cameraPreviewLayout;
    this.cancleButton = cancleButton;
    this.cancleSaveButton = cancleSaveButton;
    this.llConfirmLayout = llConfirmLayout;
    this.llPhotoLayout = llPhotoLayout;
    this.saveButton = saveButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13315);
    final RelativeLayout result = rootView;
    AppMethodBeat.o(13315);
    return result;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13288);
    // With no parent and attach false, the root is not added anywhere and gets no parent-supplied
    // layout params.
    final ActivityCameraBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13288);
    return result;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13293);
    // Attach is always false here, and the root is added afterwards only when attachToParent is
    // true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view throws while root is already inside parent.
    final ActivityCameraBinding result = bind(root);
    AppMethodBeat.o(13293);
    return result;
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13310);
    // Looks up every required view; the first missing one ends the block and is reported below.
    int id;
    // Lookups run in the order shown and stop at the first null: if both cancle_button and
    // take_photo_button are absent, the message names only cancle_button.
    missingId: {
      id = R.id.camera_preview_layout;
      FrameLayout cameraPreviewLayout = rootView.findViewById(id);
      if (cameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.cancle_button;
      Button cancleButton = rootView.findViewById(id);
      if (cancleButton == null) {
        break missingId;
      }

      id = R.id.cancle_save_button;
      ImageView cancleSaveButton = rootView.findViewById(id);
      if (cancleSaveButton == null) {
        break missingId;
      }

      id = R.id.ll_confirm_layout;
      RelativeLayout llConfirmLayout = rootView.findViewById(id);
      if (llConfirmLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo_layout;
      RelativeLayout llPhotoLayout = rootView.findViewById(id);
      if (llPhotoLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.take_photo_button;
      ImageView takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the view given to bind is not a RelativeLayout, even
      // when all seven children are present.
      ActivityCameraBinding result = new ActivityCameraBinding((RelativeLayout) rootView,
          cameraPreviewLayout, cancleButton, cancleSaveButton, llConfirmLayout, llPhotoLayout,
          saveButton, takePhotoButton);
      AppMethodBeat.o(13310);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    final NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o runs before the throw so that the trace opened at entry is closed on this path too.
    AppMethodBeat.o(13310);
    throw nullPointerException;
  }
}
