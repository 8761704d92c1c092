/*
 * Gives typed access to layout_revoke_msg_view, whose root is a LinearLayout holding two
 * TextViews. inflate builds the tree and passes the root to bind. bind finds tv_edit and
 * tvshowRevokeInfo by id and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class LayoutRevokeMsgViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same view as rootView: bind sets both from the root, so no separate child
   * is looked up for this field.
   */
  @NonNull
  public final LinearLayout llmsgrevoke;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvshowRevokeInfo;

  private LayoutRevokeMsgViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llmsgrevoke, @NonNull TextView tvEdit,
      @NonNull TextView tvshowRevokeInfo) {
    this.rootView = rootView;
    this.llmsgrevoke = llmsgrevoke;
    this.tvEdit = tvEdit;
    this.tvshowRevokeInfo = tvshowRevokeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13259);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13259);
    return root;
  }

  @NonNull
  public static LayoutRevokeMsgViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13246);
    LayoutRevokeMsgViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13246);
    return binding;
  }

  @NonNull
  public static LayoutRevokeMsgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13248);
    // The returned view is the layout root because attachToRoot is false; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_revoke_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LayoutRevokeMsgViewBinding binding = bind(root);
    AppMethodBeat.o(13248);
    return binding;
  }

  @NonNull
  public static LayoutRevokeMsgViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13258);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-view check can run.
      LinearLayout llmsgrevoke = (LinearLayout) rootView;
      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // If tv_edit was found but this id is not, id now names tvshowRevokeInfo, and that is the
      // entry reported.
      id = R.id.tvshowRevokeInfo;
      TextView tvshowRevokeInfo = rootView.findViewById(id);
      if (tvshowRevokeInfo == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail, because the first one above already
      // succeeded.
      LayoutRevokeMsgViewBinding binding = new LayoutRevokeMsgViewBinding((LinearLayout)rootView, llmsgrevoke, tvEdit, tvshowRevokeInfo);
      AppMethodBeat.o(13258);
      return binding;
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13258);
    throw exception;
  }
}
