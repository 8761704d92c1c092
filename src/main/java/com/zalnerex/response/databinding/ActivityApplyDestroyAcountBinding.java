/*
 * Binds the activity_apply_destroy_acount layout to typed references for its root LinearLayout and
 * six required child views. inflate builds the view tree and passes it to bind, or a caller runs
 * bind on a tree it already holds. bind looks each child up in a fixed order, then either builds
 * the instance through the private constructor or throws for the first view it could not find.
 * Each method wraps its body in a matching pair of entry and exit trace markers.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityApplyDestroyAcountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once from a lookup that bind has already null-checked, so
   * none is null on a constructed instance.
   */
  @NonNull
  public final Button btnApplyDestroy;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RegularTitleBar destroyAccountTitleBar;

  @NonNull
  public final LinearLayout llDestroyAccount;

  @NonNull
  public final NestedScrollView nslDestroyAccount;

  @NonNull
  public final TextView tvYourPhone;

  /**
   * Private, so bind is the only way to get an instance and its null checks cannot be skipped.
   */
  private ActivityApplyDestroyAcountBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyDestroy, @NonNull Button btnConfirm,
      @NonNull RegularTitleBar destroyAccountTitleBar, @NonNull LinearLayout llDestroyAccount,
      @NonNull NestedScrollView nslDestroyAccount, @NonNull TextView tvYourPhone) {
    this.rootView = rootView;
    this.btnApplyDestroy = btnApplyDestroy;
    this.btnConfirm = btnConfirm;
    this.destroyAccountTitleBar = destroyAccountTitleBar;
    this.llDestroyAccount = llDestroyAccount;
    this.nslDestroyAccount = nslDestroyAccount;
    this.tvYourPhone = tvYourPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13605);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(13605);
    return linearLayout;
  }

  @NonNull
  public static ActivityApplyDestroyAcountBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13590);
    // With no parent and no attach, the root gets no layout params from a parent and stays
    // detached.
    ActivityApplyDestroyAcountBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13590);
    return inflate;
  }

  @NonNull
  public static ActivityApplyDestroyAcountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13593);
    // Attach is off here and the view is added by hand, so the view bound below is the inflated
    // root rather than the parent, which still supplies layout params; a true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_apply_destroy_acount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityApplyDestroyAcountBinding bind = bind(root);
    AppMethodBeat.o(13593);
    return bind;
  }

  @NonNull
  public static ActivityApplyDestroyAcountBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13601);
    // id of the first required view that could not be found
    int id;
    // Any break leaves id holding the view just looked up; for example, with btn_confirm absent
    // the block exits after two lookups and id equals R.id.btn_confirm.
    missingId: {
      id = R.id.btn_apply_destroy;
      Button btnApplyDestroy = rootView.findViewById(id);
      if (btnApplyDestroy == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.destroy_account_title_bar;
      RegularTitleBar destroyAccountTitleBar = rootView.findViewById(id);
      if (destroyAccountTitleBar == null) {
        break missingId;
      }
      id = R.id.ll_destroy_account;
      LinearLayout llDestroyAccount = rootView.findViewById(id);
      if (llDestroyAccount == null) {
        break missingId;
      }
      id = R.id.nsl_destroy_account;
      NestedScrollView nslDestroyAccount = rootView.findViewById(id);
      if (nslDestroyAccount == null) {
        break missingId;
      }
      id = R.id.tv_your_phone;
      TextView tvYourPhone = rootView.findViewById(id);
      if (tvYourPhone == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      ActivityApplyDestroyAcountBinding activityApplyDestroyAcountBinding = new ActivityApplyDestroyAcountBinding(
              (LinearLayout) rootView, btnApplyDestroy, btnConfirm, destroyAccountTitleBar, llDestroyAccount, nslDestroyAccount, tvYourPhone);
      AppMethodBeat.o(13601);
      return activityApplyDestroyAcountBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    String str = "Missing required view with ID: ".concat(missingId);
    // The exit marker is closed before the throw, so the trace stays balanced on the failure path
    // too.
    AppMethodBeat.o(13601);
    throw new NullPointerException(str);
  }
}
