/*
 * Binds the item_request_install_content layout: a ConstraintLayout root with an ImageView, a
 * LinearLayout, five TextViews and a plain View. inflate builds the tree and optionally attaches
 * it, then bind resolves all eight children by id in a fixed order. Either every reference is
 * filled, or a NullPointerException names the first id not found. Callers read the public final
 * fields directly, and they cannot change after construction.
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

/**
 * item_request_install_content.xml 布局的 {@link ViewBinding}。
 */
public final class ItemRequestInstallContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRequestDes;

  @NonNull
  public final View viewLine;

  /**
   * Private and reached only from bind, so no instance ever holds a null child.
   */
  private ItemRequestInstallContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llUser, @NonNull TextView tvAgree,
      @NonNull TextView tvAppName, @NonNull TextView tvNone, @NonNull TextView tvRefuse,
      @NonNull TextView tvRequestDes, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.llUser = llUser;
    this.tvAgree = tvAgree;
    this.tvAppName = tvAppName;
    this.tvNone = tvNone;
    this.tvRefuse = tvRefuse;
    this.tvRequestDes = tvRequestDes;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot and getRootView return the same object. getRoot widens it to View for the
    // ViewBinding interface.
    AppMethodBeat.i(13927);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(13927);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRequestInstallContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13911);
    ItemRequestInstallContentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13911);
    return binding;
  }

  @NonNull
  public static ItemRequestInstallContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13915);
    // attachToRoot is false so the inflater only borrows the parent to build the root's layout
    // params. Attaching is left to the addView call, which fails with NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_request_install_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemRequestInstallContentBinding binding = bind(root);
    AppMethodBeat.o(13915);
    return binding;
  }

  @NonNull
  public static ItemRequestInstallContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13925);
    int id;
    // The eight lookups run as iv_app_icon, ll_user, tv_agree, tv_app_name, tv_none, tv_refuse,
    // tv_request_des, view_line. id is reassigned before each one, so a break reports the first
    // absent id. For example, if ll_user and view_line are both missing, the search stops at the
    // second lookup and the message names ll_user.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_user;
      // findViewById is generic, so a view with this id that is not a LinearLayout fails with
      // ClassCastException at this assignment rather than breaking out.
      LinearLayout llUser = rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_none;
      TextView tvNone = rootView.findViewById(id);
      if (tvNone == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_request_des;
      TextView tvRequestDes = rootView.findViewById(id);
      if (tvRequestDes == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      AppMethodBeat.o(13925);
      // The root is cast to ConstraintLayout only after all eight children are found, so a root of
      // another type throws ClassCastException here rather than the missing-view error.
      return new ItemRequestInstallContentBinding((ConstraintLayout) rootView, ivAppIcon, llUser,
          tvAgree, tvAppName, tvNone, tvRefuse, tvRequestDes, viewLine);
    }
    // Reached only through a break. The numeric id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    // The exit marker is recorded before throwing so the beat pair stays balanced on the failure
    // path.
    AppMethodBeat.o(13925);
    throw npe;
  }
}
