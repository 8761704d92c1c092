/*
 * Binds the popup_mode_setting_lock layout, pairing a RecyclerView, two text actions and a
 * WheelView with a TopRadiusLinearLayout root. The two inflate overloads create the tree and feed
 * it to bind, which does all view lookups and throws on the first absent id. A built binding
 * therefore always has four non-null children.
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
import com.zalnerex.response.util.selecttime.view.WheelView;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class PopupModeSettingLockBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final RecyclerView rvChoiceMode;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogConfirm;

  @NonNull
  public final WheelView wvLockTime;

  /**
   * Private; bind is the one caller, and it calls this only after every argument was checked for
   * null.
   */
  private PopupModeSettingLockBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull RecyclerView rvChoiceMode, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogConfirm, @NonNull WheelView wvLockTime) {
    this.rootView = rootView;
    this.rvChoiceMode = rvChoiceMode;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogConfirm = tvDialogConfirm;
    this.wvLockTime = wvLockTime;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13702);
    TopRadiusLinearLayout r = rootView;
    AppMethodBeat.o(13702);
    return r;
  }

  @NonNull
  public static PopupModeSettingLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null parent and no attaching.
    AppMethodBeat.i(13684);
    PopupModeSettingLockBinding r = PopupModeSettingLockBinding.inflate(inflater, null, false);
    AppMethodBeat.o(13684);
    return r;
  }

  @NonNull
  public static PopupModeSettingLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13687);
    // attachToRoot is always false here. Attaching happens through addView, so the return value
    // stays the layout root, not parent.
    View root = inflater.inflate(R.layout.popup_mode_setting_lock, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    PopupModeSettingLockBinding r = PopupModeSettingLockBinding.bind(root);
    AppMethodBeat.o(13687);
    return r;
  }

  @NonNull
  public static PopupModeSettingLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    AppMethodBeat.i(13700);
    int id;
    // The labeled block turns each null check into a jump to the shared error path below. On
    // success the block returns and that path is never reached.
    missingId: {
      id = R.id.rv_choice_mode;
      RecyclerView rvChoiceMode = rootView.findViewById(R.id.rv_choice_mode);
      if (rvChoiceMode == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(R.id.tv_dialog_cancel);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = rootView.findViewById(R.id.tv_dialog_confirm);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      id = R.id.wv_lock_time;
      WheelView wvLockTime = rootView.findViewById(R.id.wv_lock_time);
      if (wvLockTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a TopRadiusLinearLayout.
      PopupModeSettingLockBinding r = new PopupModeSettingLockBinding((TopRadiusLinearLayout) rootView,
          rvChoiceMode, tvDialogCancel, tvDialogConfirm, wvLockTime);
      AppMethodBeat.o(13700);
      return r;
    }
    // Resolves the recorded id to its resource name for the message. For example, a missing
    // rv_choice_mode is reported by that name, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13700);
    throw npe;
  }
}
