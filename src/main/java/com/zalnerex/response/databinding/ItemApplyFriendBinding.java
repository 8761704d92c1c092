/*
 * Binds item_apply_friend, a ConstraintLayout root with a guideline, a header image, and agree,
 * name and reason texts. inflate builds the tree and hands it to bind, which looks up the five
 * children in order and throws a NullPointerException naming the first missing id. One of those
 * ids comes from another package's R class, so a successful bind depends on the layout using that
 * id. Matching AppMethodBeat.i/o calls bracket each method for tracing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemApplyFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  private ItemApplyFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull ImageView ivHeader, @NonNull TextView tvAgree,
      @NonNull TextView tvName, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivHeader = ivHeader;
    this.tvAgree = tvAgree;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13504);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(13504);
    return root;
  }

  @NonNull
  public static ItemApplyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13484);
    ItemApplyFriendBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13484);
        return binding;
  }

  @NonNull
  public static ItemApplyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13490);
    // The view is inflated unattached so that bind receives it directly. It is attached by hand
    // only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_apply_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemApplyFriendBinding binding = bind(root);
    AppMethodBeat.o(13490);
        return binding;
  }

  @NonNull
  public static ItemApplyFriendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13501);
    int id;
    missingId: {
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // that is not a Guideline throws ClassCastException rather than the missing-view exception.
      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // This id is read from com.xh.letterpar.R, not this module's R, so the name view is found
      // only if the inflated layout uses that id value.
      id = com.xh.letterpar.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      ItemApplyFriendBinding kotlinRoot = new ItemApplyFriendBinding((ConstraintLayout) rootView,
          guideLine, ivHeader, tvAgree, tvName, tvReason);
      AppMethodBeat.o(13501);
            return kotlinRoot;
    }
    // id still holds whichever lookup failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13501);
        throw npe;
  }
}
