/*
 * Binds item_chat_msg_popup_menu, a ConstraintLayout root holding a menu icon and a menu name
 * text. inflate creates the tree and passes it to bind, which looks up both children and either
 * returns a binding holding them or throws a NullPointerException naming the missing id. Each
 * method is bracketed by matching AppMethodBeat.i/o calls.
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

public final class ItemChatMsgPopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenuName;

  private ItemChatMsgPopupMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenu, @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(14174);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(14174);
    return root;
  }

  @NonNull
  public static ItemChatMsgPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14164);
    ItemChatMsgPopupMenuBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14164);
        return binding;
  }

  @NonNull
  public static ItemChatMsgPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14167);
    // Inflating unattached keeps the child as the view passed to bind. A true attachToParent then
    // adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemChatMsgPopupMenuBinding binding = bind(root);
    AppMethodBeat.o(14167);
        return binding;
  }

  @NonNull
  public static ItemChatMsgPopupMenuBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14172);
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. iv_menu is
    // checked before tv_menu_name, so if both are absent only iv_menu is reported.
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ItemChatMsgPopupMenuBinding kotlinRoot = new ItemChatMsgPopupMenuBinding(
          (ConstraintLayout) rootView, ivMenu, tvMenuName);
      AppMethodBeat.o(14172);
            return kotlinRoot;
    }
    // getResourceName expands the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14172);
        throw npe;
  }
}
