/*
 * Holds typed references to the LinearLayout root of the item_group_member layout, to a header
 * ImageView and to a name TextView. inflate passes the inflated root to bind. bind finds both
 * children by id and builds the holder, or throws naming the first id not found. Every method
 * calls AppMethodBeat.i and AppMethodBeat.o with the same number around each exit.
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

public final class ItemGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  private ItemGroupMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeader,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13305);
    LinearLayout rootView = this.rootView;
    AppMethodBeat.o(13305);
    return rootView;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13286);
    ItemGroupMemberBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13286);
    return binding;
  }

  @NonNull
  public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13290);
    // Inflated without attaching. The addView below attaches the view when asked, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGroupMemberBinding binding = bind(root);
    AppMethodBeat.o(13290);
    return binding;
  }

  @NonNull
  public static ItemGroupMemberBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13302);
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // Unlike iv_header, this id comes from the R class of com.xh.letterpar rather than this
      // package's R. The layout's name view must carry that resource id, or this lookup returns
      // null.
      id = com.xh.letterpar.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      ItemGroupMemberBinding binding = new ItemGroupMemberBinding((LinearLayout) rootView,
          ivHeader, tvName);
      AppMethodBeat.o(13302);
      return binding;
    }
    // Resolves whichever id caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13302);
    throw e;
  }
}
