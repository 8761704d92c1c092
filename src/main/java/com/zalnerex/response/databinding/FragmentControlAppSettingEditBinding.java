/*
 * Binds the views of the app-setting edit screen, including three SettingUserTimeView rows, to
 * typed fields. Either inflate overload inflates the layout and delegates to bind. bind looks up
 * eight child views by id and builds the binding only if all of them exist; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.business.control.widget.SettingUserTimeView;

public final class FragmentControlAppSettingEditBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot as a ConstraintLayout, which is the type bind
   * casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * One of three SettingUserTimeView rows, each bound from its own id, so the three never share an
   * instance.
   */
  @NonNull
  public final SettingUserTimeView settingRestday;

  @NonNull
  public final SettingUserTimeView settingTakeEffect;

  @NonNull
  public final SettingUserTimeView settingWeekdays;

  @NonNull
  public final TextView tvAppSettingDec;

  @NonNull
  public final TextView tvAppSettingTip;

  @NonNull
  public final TextView tvSave;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private FragmentControlAppSettingEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llSetting,
      @NonNull SettingUserTimeView settingRestday, @NonNull SettingUserTimeView settingTakeEffect,
      @NonNull SettingUserTimeView settingWeekdays, @NonNull TextView tvAppSettingDec,
      @NonNull TextView tvAppSettingTip, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.llSetting = llSetting;
    this.settingRestday = settingRestday;
    this.settingTakeEffect = settingTakeEffect;
    this.settingWeekdays = settingWeekdays;
    this.tvAppSettingDec = tvAppSettingDec;
    this.tvAppSettingTip = tvAppSettingTip;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentControlAppSettingEditBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13274);
    FragmentControlAppSettingEditBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13274);
    return binding;
  }

  @NonNull
  public static FragmentControlAppSettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13281);
    // The parent supplies layout params while attachToRoot stays false. Attaching is done
    // explicitly below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_control_app_setting_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentControlAppSettingEditBinding _result = bind(root);
    AppMethodBeat.o(13281);
    return _result;
  }

  @NonNull
  public static FragmentControlAppSettingEditBinding bind(@NonNull View rootView) {
    // The number given to i is repeated in both calls to o below, so the enter and exit records
    // match on every path.
    AppMethodBeat.i(13294);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block leaves id set to the first missing view's id, which the code after
    // the block reports.
    missingId:
    {
      id = R.id.iv_appIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.setting_restday;
      // The lookup searches the whole tree under rootView, not only its direct children.
      SettingUserTimeView settingRestday = rootView.findViewById(id);
      if (settingRestday == null) {
        break missingId;
      }

      id = R.id.setting_take_effect;
      SettingUserTimeView settingTakeEffect = rootView.findViewById(id);
      if (settingTakeEffect == null) {
        break missingId;
      }

      id = R.id.setting_weekdays;
      SettingUserTimeView settingWeekdays = rootView.findViewById(id);
      if (settingWeekdays == null) {
        break missingId;
      }

      id = R.id.tv_app_setting_dec;
      TextView tvAppSettingDec = rootView.findViewById(id);
      if (tvAppSettingDec == null) {
        break missingId;
      }

      id = R.id.tv_app_setting_tip;
      TextView tvAppSettingTip = rootView.findViewById(id);
      if (tvAppSettingTip == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and the argument order has to mirror
      // the constructor's parameters.
      FragmentControlAppSettingEditBinding s0 = new FragmentControlAppSettingEditBinding((ConstraintLayout) rootView, ivAppIcon, llSetting, settingRestday, settingTakeEffect, settingWeekdays, tvAppSettingDec, tvAppSettingTip, tvSave);
      AppMethodBeat.o(13294);
      return s0;
    }
    // Only a failed lookup gets here. For instance, if the first four views exist but
    // setting_weekdays does not, the message names that fifth id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13294);
    // No partial binding escapes: a missing view always ends in this exception.
    throw e;
  }
}
