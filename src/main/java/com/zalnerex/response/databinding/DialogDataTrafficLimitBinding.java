/*
 * Binds the dialog_data_traffic_limit layout to typed view references. The three-argument inflate
 * inflates the layout without attaching it, adds it to a parent only when asked, and passes the
 * root to bind. bind looks up each required child by id and stops with an exception at the first
 * one that is absent. The object holds the root plus eight child views, and callers read the
 * public fields to drive the limit input, the two radio buttons and the cancel and confirm texts.
 * Each method is wrapped in a pair of Matrix trace calls that mark entry and exit.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class DialogDataTrafficLimitBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. Every public field below is a descendant of
   * it found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLimit;

  @NonNull
  public final RadioButton rbGb;

  @NonNull
  public final RadioButton rbMb;

  @NonNull
  public final RadioGroup rgLimit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLimitUnit;

  @NonNull
  public final TextView tvTitle;

  private DialogDataTrafficLimitBinding(@NonNull LinearLayout rootView, @NonNull EditText etLimit,
      @NonNull RadioButton rbGb, @NonNull RadioButton rbMb, @NonNull RadioGroup rgLimit,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvLimitUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etLimit = etLimit;
    this.rbGb = rbGb;
    this.rbMb = rbMb;
    this.rgLimit = rgLimit;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLimitUnit = tvLimitUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // AppMethodBeat.i and AppMethodBeat.o must stay paired with the same number on every exit
    // path, so each return and throw in this class is preceded by the matching o call.
    AppMethodBeat.i(12937);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(12937);
    return root;
  }

  @NonNull
  public static DialogDataTrafficLimitBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12921);
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere. The caller must place getRoot() itself.
    DialogDataTrafficLimitBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12921);
    return binding;
  }

  @NonNull
  public static DialogDataTrafficLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12927);
    // The inflater is always told not to attach, so the addView call below is the only place
    // attachment happens. A non-null parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_data_traffic_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogDataTrafficLimitBinding binding = bind(root);
    AppMethodBeat.o(12927);
    return binding;
  }

  @NonNull
  public static DialogDataTrafficLimitBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12936);
    int id;
    // Every failed lookup breaks out of the labeled block to the shared error path. Because id
    // always holds the most recent id tried, the message names the first missing view in this
    // lookup order.
    missingId: {
      id = R.id.et_limit;
      EditText etLimit = rootView.findViewById(id);
      if (etLimit == null) {
        break missingId;
      }
      id = R.id.rb_gb;
      RadioButton rbGb = rootView.findViewById(id);
      if (rbGb == null) {
        break missingId;
      }
      id = R.id.rb_mb;
      RadioButton rbMb = rootView.findViewById(id);
      if (rbMb == null) {
        break missingId;
      }
      id = R.id.rg_limit;
      RadioGroup rgLimit = rootView.findViewById(id);
      if (rgLimit == null) {
        break missingId;
      }
      // The tv_cancel and tv_title ids come from the R classes of com.xh.module.taskrewardpar and
      // com.yzy.http. Views with those ids must still exist inside this layout.
      id = com.xh.module.taskrewardpar.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }
      id = R.id.tv_limit_unit;
      TextView tvLimitUnit = rootView.findViewById(id);
      if (tvLimitUnit == null) {
        break missingId;
      }
      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; a root of any other type fails
      // here with a ClassCastException.
      DialogDataTrafficLimitBinding binding = new DialogDataTrafficLimitBinding((LinearLayout) rootView, etLimit,
          rbGb, rbMb, rgLimit, tvCancel, tvConfirm, tvLimitUnit,
          tvTitle);
      AppMethodBeat.o(12936);
      return binding;
    }
    // Example: if et_limit and rb_gb are found but rb_mb is not, id is R.id.rb_mb when the break
    // fires, so the message ends with that id's resource name.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(12936);
    throw exception;
  }
}
