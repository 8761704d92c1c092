/*
 * Binds the dialog_fragment_install layout, whose root is a TopRadiusLinearLayout, to a typed
 * object. The object holds an icon, a RecyclerView, several text views and an inner view with id
 * root_view. inflate builds the view tree detached, attaches it to a parent only when asked, and
 * hands it to bind. bind looks up all seven children by id in a fixed order and throws an
 * exception naming the first one missing. getRoot returns the outer root, not the public rootView
 * field.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class DialogFragmentInstallBinding implements ViewBinding {
  /**
   * This is the outer root passed to bind and returned by getRoot. It is kept apart from the
   * public rootView field, which is the child found by R.id.root_view.
   */
  @NonNull
  private final TopRadiusLinearLayout root;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final RecyclerView rvModel;

  /**
   * If the layout root itself carries id root_view, this field refers to the same object as root,
   * because findViewById also matches the view it is called on.
   */
  @NonNull
  public final TopRadiusLinearLayout rootView;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAppName;

  /**
   * The parameter order differs from the field declaration order: the outer root comes first and
   * the inner rootView third. bind, the only caller, passes them in this order.
   */
  private DialogFragmentInstallBinding(@NonNull TopRadiusLinearLayout root,
      @NonNull ImageView ivAppIcon, @NonNull TopRadiusLinearLayout rootView,
      @NonNull RecyclerView rvModel, @NonNull TextView tvAppName, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivAppIcon = ivAppIcon;
    this.rootView = rootView;
    this.rvModel = rvModel;
    this.tvAppName = tvAppName;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13799);
    TopRadiusLinearLayout layout = this.root;
    AppMethodBeat.o(13799);
    return layout;
  }

  @NonNull
  public static DialogFragmentInstallBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13780);
    // This uses no parent and does not attach, so the caller must place getRoot() itself.
    DialogFragmentInstallBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13780);
    return binding;
  }

  @NonNull
  public static DialogFragmentInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13786);
    // The inflater never attaches the view; addView does. attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_fragment_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogFragmentInstallBinding binding = bind(root);
    AppMethodBeat.o(13786);
    return binding;
  }

  @NonNull
  public static DialogFragmentInstallBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13796);
    int id;
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }
      // The variable is named innerRootView to keep it apart from the rootView parameter. The
      // lookup searches the subtree of the outer root.
      id = R.id.root_view;
      TopRadiusLinearLayout innerRootView = rootView.findViewById(id);
      if (innerRootView == null) {
        break missingId;
      }
      id = R.id.rv_model;
      RecyclerView rvModel = rootView.findViewById(id);
      if (rvModel == null) {
        break missingId;
      }
      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }
      id = com.xh.module.taskrewardpar.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }
      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }
      id = com.yzy.http.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a TopRadiusLinearLayout. The outer root goes to
      // the root field and innerRootView goes to the rootView field.
      DialogFragmentInstallBinding binding = new DialogFragmentInstallBinding((TopRadiusLinearLayout) rootView,
          ivAppIcon, innerRootView, rvModel, tvAppName, tvCancel, tvSure,
          tvTitle);
      AppMethodBeat.o(13796);
      return binding;
    }
    // Example: if iv_app_icon and root_view exist but rv_model does not, id is R.id.rv_model here,
    // and the message names it.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13796);
    throw exception;
  }
}
