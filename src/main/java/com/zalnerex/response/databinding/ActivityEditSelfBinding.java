/*
 * Binds the eleven required child views of the activity_edit_self layout, plus its LinearLayout
 * root, to public fields. inflate builds the view tree, optionally adds it to a parent, and hands
 * the root to bind. bind looks up each child by id in a fixed order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first id it
 * could not find, so callers never receive a partly bound object.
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
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityEditSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdminNav;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivIdentityNav;

  @NonNull
  public final LinearLayout llAdminChange;

  @NonNull
  public final LinearLayout llParentIdentity;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUnBind;

  /**
   * Private, so instances come only from bind, whose null checks guarantee that every argument
   * here is present.
   */
  private ActivityEditSelfBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdminNav,
      @NonNull ImageView ivHeader, @NonNull ImageView ivIdentityNav,
      @NonNull LinearLayout llAdminChange, @NonNull LinearLayout llParentIdentity,
      @NonNull RegularTitleBar titleBar, @NonNull TextView tvAdmin, @NonNull TextView tvIdentity,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvUnBind) {
    this.rootView = rootView;
    this.ivAdminNav = ivAdminNav;
    this.ivHeader = ivHeader;
    this.ivIdentityNav = ivIdentityNav;
    this.llAdminChange = llAdminChange;
    this.llParentIdentity = llParentIdentity;
    this.titleBar = titleBar;
    this.tvAdmin = tvAdmin;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13603);
    AppMethodBeat.o(13603);
    return rootView;
  }

  @NonNull
  public static ActivityEditSelfBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13581);
    ActivityEditSelfBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13581);
    return result;
  }

  @NonNull
  public static ActivityEditSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13586);
    // The parent only shapes the root's layout params here. Attaching is done by hand below, so
    // attachToParent set to true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_edit_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityEditSelfBinding result = bind(root);
    AppMethodBeat.o(13586);
    return result;
  }

  @NonNull
  public static ActivityEditSelfBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13600);
    // id holds the first required view that is missing, for the error message.
    int id;
    // Since id is assigned before each lookup, breaking out leaves it on the first missing view.
    // If iv_admin_nav and iv_header are found but iv_identity_nav is not, the error names
    // iv_identity_nav, and no later view is looked up.
    missingId: {
      id = R.id.iv_admin_nav;
      ImageView ivAdminNav = rootView.findViewById(id);
      if (ivAdminNav == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_identity_nav;
      ImageView ivIdentityNav = rootView.findViewById(id);
      if (ivIdentityNav == null) {
        break missingId;
      }

      id = R.id.ll_admin_change;
      LinearLayout llAdminChange = rootView.findViewById(id);
      if (llAdminChange == null) {
        break missingId;
      }

      id = R.id.ll_parent_Identity;
      LinearLayout llParentIdentity = rootView.findViewById(id);
      if (llParentIdentity == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_admin;
      TextView tvAdmin = rootView.findViewById(id);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = rootView.findViewById(id);
      if (tvIdentity == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from com.xh.letterpar.R. The lookup still searches
      // the same rootView, and a miss is reported through rootView's resources like any other.
      id = com.xh.letterpar.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_un_bind;
      TextView tvUnBind = rootView.findViewById(id);
      if (tvUnBind == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      ActivityEditSelfBinding result =  new ActivityEditSelfBinding((LinearLayout) rootView,
          ivAdminNav, ivHeader, ivIdentityNav, llAdminChange, llParentIdentity, titleBar, tvAdmin,
          tvIdentity, tvName, tvPhone, tvUnBind);
      AppMethodBeat.o(13600);
      return result;
    }
    // getResourceName turns the numeric id into its full resource name for the message, and the o
    // call comes before the throw so the trace is closed on failure as well.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException effect = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13600);
    throw effect;
  }
}
