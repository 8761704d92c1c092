/*
 * Binds the activity_apply_for_cancellation layout to typed references: its root LinearLayout, a
 * RegularTitleBar and thirteen TextViews, all of them required. inflate builds the tree without
 * letting the inflater attach it, adds it to the parent when asked, and passes it to bind. bind
 * fetches the fourteen children one after another and either constructs the instance or throws,
 * naming the first id it could not find. Each method brackets its work with paired entry and exit
 * trace markers, and every return or throw closes the exit marker first.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityApplyForCancellationBinding implements ViewBinding {
  /**
   * The same view object bind received, kept only so getRoot can hand it back; its LinearLayout
   * type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fourteen public view fields are final and set only by the constructor, from lookups bind
   * has checked, so callers can use them without null tests.
   */
  @NonNull
  public final RegularTitleBar sessionListTitleBar;

  @NonNull
  public final TextView tvCancelAccountProcess;

  @NonNull
  public final TextView tvCopyTemplate;

  @NonNull
  public final TextView tvKnowFirst;

  @NonNull
  public final TextView tvKnowFirstContent;

  @NonNull
  public final TextView tvKnowSecond;

  @NonNull
  public final TextView tvKnowSecondContent;

  @NonNull
  public final TextView tvPleaseKnow;

  @NonNull
  public final TextView tvProcessFirst;

  @NonNull
  public final TextView tvProcessFirstContent;

  @NonNull
  public final TextView tvProcessSecond;

  @NonNull
  public final TextView tvProcessSecondContent;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvYourPhone;

  /**
   * Parameters arrive in the same order bind looks the views up; the call in bind passes them
   * positionally, and many share the TextView type, so a reordering here would compile yet swap
   * views silently.
   */
  private ActivityApplyForCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTitleBar sessionListTitleBar, @NonNull TextView tvCancelAccountProcess,
      @NonNull TextView tvCopyTemplate, @NonNull TextView tvKnowFirst,
      @NonNull TextView tvKnowFirstContent, @NonNull TextView tvKnowSecond,
      @NonNull TextView tvKnowSecondContent, @NonNull TextView tvPleaseKnow,
      @NonNull TextView tvProcessFirst, @NonNull TextView tvProcessFirstContent,
      @NonNull TextView tvProcessSecond, @NonNull TextView tvProcessSecondContent,
      @NonNull TextView tvTemplate, @NonNull TextView tvYourPhone) {
    this.rootView = rootView;
    this.sessionListTitleBar = sessionListTitleBar;
    this.tvCancelAccountProcess = tvCancelAccountProcess;
    this.tvCopyTemplate = tvCopyTemplate;
    this.tvKnowFirst = tvKnowFirst;
    this.tvKnowFirstContent = tvKnowFirstContent;
    this.tvKnowSecond = tvKnowSecond;
    this.tvKnowSecondContent = tvKnowSecondContent;
    this.tvPleaseKnow = tvPleaseKnow;
    this.tvProcessFirst = tvProcessFirst;
    this.tvProcessFirstContent = tvProcessFirstContent;
    this.tvProcessSecond = tvProcessSecond;
    this.tvProcessSecondContent = tvProcessSecondContent;
    this.tvTemplate = tvTemplate;
    this.tvYourPhone = tvYourPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13273);
    // Returns the stored root without a fresh lookup, so repeated calls give the identical view.
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(13273);
    return linearLayout;
  }

  @NonNull
  public static ActivityApplyForCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13249);
    // Delegates with a null parent and attach false, so the returned root is detached and carries
    // no parent layout params.
    ActivityApplyForCancellationBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13249);
    return inflate;
  }

  @NonNull
  public static ActivityApplyForCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13255);
    // The inflater never attaches, which keeps the bound view equal to the layout root instead of
    // the parent. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_for_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityApplyForCancellationBinding bind = bind(root);
    AppMethodBeat.o(13255);
    return bind;
  }

  @NonNull
  public static ActivityApplyForCancellationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13270);
    // id of the first required view that could not be found
    int id;
    // Each lookup first stores its id, so a break reports the right view. Example: if
    // tv_know_first and everything before it are present but tv_know_first_content is absent, the
    // fifth check breaks with id equal to R.id.tv_know_first_content, and the later nine lookups
    // never run.
    missingId: {
      id = R.id.session_list_title_bar;
      RegularTitleBar sessionListTitleBar = rootView.findViewById(id);
      if (sessionListTitleBar == null) {
        break missingId;
      }
      id = R.id.tv_cancel_account_process;
      TextView tvCancelAccountProcess = rootView.findViewById(id);
      if (tvCancelAccountProcess == null) {
        break missingId;
      }
      id = R.id.tv_copy_template;
      TextView tvCopyTemplate = rootView.findViewById(id);
      if (tvCopyTemplate == null) {
        break missingId;
      }
      id = R.id.tv_know_first;
      TextView tvKnowFirst = rootView.findViewById(id);
      if (tvKnowFirst == null) {
        break missingId;
      }
      id = R.id.tv_know_first_content;
      TextView tvKnowFirstContent = rootView.findViewById(id);
      if (tvKnowFirstContent == null) {
        break missingId;
      }
      id = R.id.tv_know_second;
      TextView tvKnowSecond = rootView.findViewById(id);
      if (tvKnowSecond == null) {
        break missingId;
      }
      id = R.id.tv_know_second_content;
      TextView tvKnowSecondContent = rootView.findViewById(id);
      if (tvKnowSecondContent == null) {
        break missingId;
      }
      id = R.id.tv_please_know;
      TextView tvPleaseKnow = rootView.findViewById(id);
      if (tvPleaseKnow == null) {
        break missingId;
      }
      id = R.id.tv_process_first;
      TextView tvProcessFirst = rootView.findViewById(id);
      if (tvProcessFirst == null) {
        break missingId;
      }
      id = R.id.tv_process_first_content;
      TextView tvProcessFirstContent = rootView.findViewById(id);
      if (tvProcessFirstContent == null) {
        break missingId;
      }
      id = R.id.tv_process_second;
      TextView tvProcessSecond = rootView.findViewById(id);
      if (tvProcessSecond == null) {
        break missingId;
      }
      id = R.id.tv_process_second_content;
      TextView tvProcessSecondContent = rootView.findViewById(id);
      if (tvProcessSecondContent == null) {
        break missingId;
      }
      id = R.id.tv_template;
      TextView tvTemplate = rootView.findViewById(id);
      if (tvTemplate == null) {
        break missingId;
      }
      id = R.id.tv_your_phone;
      TextView tvYourPhone = rootView.findViewById(id);
      if (tvYourPhone == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeed; casting rootView fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      ActivityApplyForCancellationBinding activityApplyForCancellationBinding = new ActivityApplyForCancellationBinding(
              (LinearLayout) rootView, sessionListTitleBar, tvCancelAccountProcess, tvCopyTemplate, tvKnowFirst, tvKnowFirstContent, tvKnowSecond, tvKnowSecondContent, tvPleaseKnow, tvProcessFirst, tvProcessFirstContent, tvProcessSecond, tvProcessSecondContent, tvTemplate, tvYourPhone);
      AppMethodBeat.o(13270);
      return activityApplyForCancellationBinding;
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    String str = "Missing required view with ID: ".concat(missingId);
    // Closing the exit marker before throwing keeps the entry and exit pair balanced even though
    // the method leaves by exception.
    AppMethodBeat.o(13270);
    throw new NullPointerException(str);
  }
}
