/*
 * Binds the item_children_relation layout, a LinearLayout row with a header image and three text
 * views. inflate builds the tree and calls bind, which finds each required child by ID in order.
 * bind throws a NullPointerException naming the first child that is absent; otherwise it returns a
 * holder of final references that keeps no other state.
 */
package com.zalnerex.response.databinding;

import android.annotation.SuppressLint;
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

public final class ItemChildrenRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivParentHeader;

  /**
   * Same object as the private rootView: bind uses the root itself for llRoot instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvRelationAdminTag;

  @NonNull
  public final TextView tvRelationIdentity;

  @NonNull
  public final TextView tvRelationName;

  @NonNull
  @Override
  public View getRoot() {
    AppMethodBeat.i(13755);
    LinearLayout linearLayout = getRootLayout();
    AppMethodBeat.o(13755);
    return linearLayout;
  }

  /**
   * Parameter order must match bind's call; the three TextViews share a type, so swapping two of
   * them would still compile.
   */
  private ItemChildrenRelationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivParentHeader, @NonNull LinearLayout llRoot,
      @NonNull TextView tvRelationAdminTag, @NonNull TextView tvRelationIdentity,
      @NonNull TextView tvRelationName) {
    this.rootView = rootView;
    this.ivParentHeader = ivParentHeader;
    this.llRoot = llRoot;
    this.tvRelationAdminTag = tvRelationAdminTag;
    this.tvRelationIdentity = tvRelationIdentity;
    this.tvRelationName = tvRelationName;
  }

  public LinearLayout getRootLayout() {
      return rootView;
  }

  @NonNull
  public static ItemChildrenRelationBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13741);
    ItemChildrenRelationBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13741);
    return inflate;
  }

  @NonNull
  public static ItemChildrenRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13743);
    // Attaching is done by hand after inflation, so passing attachToParent true with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_children_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemChildrenRelationBinding bind = bind(root);
    AppMethodBeat.o(13743);
    return bind;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemChildrenRelationBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13753);
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_parent_header;
      ImageView ivParentHeader = rootView.findViewById(id);
      if (ivParentHeader == null) {
        break missingId;
      }

      // The cast comes after only iv_parent_header has been checked, so a root that is not a
      // LinearLayout fails with ClassCastException before the text views are searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_relation_admin_tag;
      TextView tvRelationAdminTag = rootView.findViewById(id);
      if (tvRelationAdminTag == null) {
        break missingId;
      }

      id = R.id.tv_relation_identity;
      TextView tvRelationIdentity = rootView.findViewById(id);
      if (tvRelationIdentity == null) {
        break missingId;
      }

      id = R.id.tv_relation_name;
      TextView tvRelationName = rootView.findViewById(id);
      if (tvRelationName == null) {
        break missingId;
      }

      // llRoot fills both the rootView and the llRoot parameters.
      ItemChildrenRelationBinding rst = new ItemChildrenRelationBinding(llRoot,
          ivParentHeader, llRoot, tvRelationAdminTag, tvRelationIdentity, tvRelationName);
      AppMethodBeat.o(13753);
      return rst;
    }
    // id still holds the ID whose lookup broke out, for example tv_relation_identity if only that
    // view is absent, and getResourceName turns it into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13753);
    throw nullPointerException;
  }
}
