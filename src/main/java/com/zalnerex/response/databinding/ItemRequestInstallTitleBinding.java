/*
 * Binds the item_request_install_title layout: a ConstraintLayout root and one TextView with id
 * tv_time. The inflate overloads inflate the layout, optionally attach it to the parent and pass
 * the root to bind. bind finds tv_time and returns the holder, or throws NullPointerException
 * naming tv_time when it is absent.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * item_request_install_title.xml 布局的 {@link ViewBinding}。
 */
public final class ItemRequestInstallTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and only called from bind, after tv_time has been found.
   */
  private ItemRequestInstallTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(13422);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(13422);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemRequestInstallTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout attributes do not
    // yield layout params until the caller adds the view somewhere.
    AppMethodBeat.i(13407);
    ItemRequestInstallTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13407);
    return binding;
  }

  @NonNull
  public static ItemRequestInstallTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13411);
    // The parent is used for layout params only. Attaching is done by the addView below, and with
    // attachToParent true it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_request_install_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemRequestInstallTitleBinding binding = bind(root);
    AppMethodBeat.o(13411);
    return binding;
  }

  @NonNull
  public static ItemRequestInstallTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13420);
    int id;
    // The labeled block gives one exit for a failed lookup. Because id is set before findViewById,
    // the failure path knows which resource to report.
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      AppMethodBeat.o(13420);
      // The cast is applied after the lookup succeeds, so a non-ConstraintLayout root with a
      // present tv_time throws ClassCastException here.
      return new ItemRequestInstallTitleBinding((ConstraintLayout) rootView, tvTime);
    }
    // getResourceName converts the id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    // The exit marker is recorded before the throw to keep entry and exit balanced.
    AppMethodBeat.o(13420);
    throw npe;
  }
}
