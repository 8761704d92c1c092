/*
 * Binds the activity_security_center layout. inflate produces the tree, and bind resolves seven
 * children by ID, six LinearLayouts and one RegularTitleBar, and stores them with the LinearLayout
 * root. Views are reached through public final fields, and getRoot returns the root for placing in
 * a window or container. A failed lookup aborts the whole bind, so a partly filled binding never
 * exists.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivitySecurityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llApplyPermission;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llInformationThird;

  @NonNull
  public final RegularTitleBar sessionListTitleBar;

  /**
   * tvPrivacyPolicy, tvPrivacyPolicyChild and tvRegisterProtocol are all typed as LinearLayout, so
   * callers handle them as containers and cannot set text on them directly.
   */
  @NonNull
  public final LinearLayout tvPrivacyPolicy;

  @NonNull
  public final LinearLayout tvPrivacyPolicyChild;

  @NonNull
  public final LinearLayout tvRegisterProtocol;

  private ActivitySecurityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llApplyPermission, @NonNull LinearLayout llInformation,
      @NonNull LinearLayout llInformationThird, @NonNull RegularTitleBar sessionListTitleBar,
      @NonNull LinearLayout tvPrivacyPolicy, @NonNull LinearLayout tvPrivacyPolicyChild,
      @NonNull LinearLayout tvRegisterProtocol) {
    this.rootView = rootView;
    this.llApplyPermission = llApplyPermission;
    this.llInformation = llInformation;
    this.llInformationThird = llInformationThird;
    this.sessionListTitleBar = sessionListTitleBar;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPrivacyPolicyChild = tvPrivacyPolicyChild;
    this.tvRegisterProtocol = tvRegisterProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_security_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block label and the id variable work as a pair. Each step records its ID before
    // searching, a null result breaks out past the return, and the code after the block reports
    // the recorded ID. A view with the right ID but another type fails earlier, with a
    // ClassCastException at its assignment.
    missingId: {
      id = R.id.ll_apply_permission;
      LinearLayout llApplyPermission = rootView.findViewById(id);
      if (llApplyPermission == null) {
        break missingId;
      }

      id = R.id.ll_information;
      LinearLayout llInformation = rootView.findViewById(id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.ll_information_third;
      LinearLayout llInformationThird = rootView.findViewById(id);
      if (llInformationThird == null) {
        break missingId;
      }

      id = R.id.session_list_title_bar;
      RegularTitleBar sessionListTitleBar = rootView.findViewById(id);
      if (sessionListTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      LinearLayout tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_child;
      LinearLayout tvPrivacyPolicyChild = rootView.findViewById(id);
      if (tvPrivacyPolicyChild == null) {
        break missingId;
      }

      id = R.id.tv_register_protocol;
      LinearLayout tvRegisterProtocol = rootView.findViewById(id);
      if (tvRegisterProtocol == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivitySecurityCenterBinding((LinearLayout) rootView, llApplyPermission,
          llInformation, llInformationThird, sessionListTitleBar, tvPrivacyPolicy,
          tvPrivacyPolicyChild, tvRegisterProtocol);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like
    // com.zalnerex.response:id/ll_information.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException means the layout no longer matches this binding, not that a null
    // argument was passed, and it reports only the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
