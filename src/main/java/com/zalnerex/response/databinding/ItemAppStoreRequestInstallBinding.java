/*
 * Binds item_app_store_request_install, a ConstraintLayout root holding an app icon, name and
 * description texts, agree and refuse texts, and a divider view. inflate builds the tree and
 * delegates to bind, which resolves each child by id in a fixed order and stops at the first
 * missing one, throwing a NullPointerException that names it. clRequest is not looked up: it is
 * the root itself, so clRequest and getRoot() are the same object. Each method is bracketed by
 * matching AppMethodBeat.i/o calls for tracing.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemAppStoreRequestInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, the inflated root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRequest;

  @NonNull
  public final ImageView ivRequestAppIcon;

  @NonNull
  public final TextView tvRequestAgree;

  @NonNull
  public final TextView tvRequestDes;

  @NonNull
  public final TextView tvRequestName;

  @NonNull
  public final TextView tvRequestRefuse;

  @NonNull
  public final View viewLine;

  private ItemAppStoreRequestInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRequest, @NonNull ImageView ivRequestAppIcon,
      @NonNull TextView tvRequestAgree, @NonNull TextView tvRequestDes,
      @NonNull TextView tvRequestName, @NonNull TextView tvRequestRefuse, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRequest = clRequest;
    this.ivRequestAppIcon = ivRequestAppIcon;
    this.tvRequestAgree = tvRequestAgree;
    this.tvRequestDes = tvRequestDes;
    this.tvRequestName = tvRequestName;
    this.tvRequestRefuse = tvRequestRefuse;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13172);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(13172);
    return root;
  }

  @NonNull
  public static ItemAppStoreRequestInstallBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13146);
    ItemAppStoreRequestInstallBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13146);
        return binding;
  }

  @NonNull
  public static ItemAppStoreRequestInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13154);
    // The view is inflated unattached so that bind receives it rather than the parent. A manual
    // addView follows only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_store_request_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppStoreRequestInstallBinding binding = bind(root);
    AppMethodBeat.o(13154);
        return binding;
  }

  @NonNull
  public static ItemAppStoreRequestInstallBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13168);
    int id;
    missingId: {
      // This step uses the root directly, with no lookup, so it cannot report a missing id. It
      // runs before any child search, so a root of the wrong type throws ClassCastException first.
      ConstraintLayout clRequest = (ConstraintLayout) rootView;

      // From here on, id always names the view being searched for. A null result breaks to the
      // error path with that id.
      id = R.id.iv_request_app_icon;
      ImageView ivRequestAppIcon = rootView.findViewById(id);
      if (ivRequestAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_request_agree;
      TextView tvRequestAgree = rootView.findViewById(id);
      if (tvRequestAgree == null) {
        break missingId;
      }

      id = R.id.tv_request_des;
      TextView tvRequestDes = rootView.findViewById(id);
      if (tvRequestDes == null) {
        break missingId;
      }

      id = R.id.tv_request_name;
      TextView tvRequestName = rootView.findViewById(id);
      if (tvRequestName == null) {
        break missingId;
      }

      id = R.id.tv_request_refuse;
      TextView tvRequestRefuse = rootView.findViewById(id);
      if (tvRequestRefuse == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is taken as a plain View, so any widget type with this id satisfies the lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      ItemAppStoreRequestInstallBinding kotlinRoot = new ItemAppStoreRequestInstallBinding(
          (ConstraintLayout) rootView, clRequest, ivRequestAppIcon, tvRequestAgree, tvRequestDes,
          tvRequestName, tvRequestRefuse, viewLine);
      AppMethodBeat.o(13168);
            return kotlinRoot;
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13168);
        throw npe;
  }
}
