/*
 * Binds the item_pop_menu layout: a LinearLayout root, which doubles as itemPopMenu, plus an
 * ivIcon ImageView and a tvContent TextView. inflate produces the tree and delegates to bind,
 * which casts the root first and then looks up the two children in order. On the first miss bind
 * leaves a labeled block, so one shared path throws a NullPointerException naming that view.
 * AppMethodBeat.i and AppMethodBeat.o bracket each method under a matching number.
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

public final class ItemPopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemPopMenu;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  private ItemPopMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemPopMenu,
      @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.itemPopMenu = itemPopMenu;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14109);
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(14109);
    return linearLayout;
  }

  @NonNull
  public static ItemPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14095);
    ItemPopMenuBinding itemPopMenuBinding = inflate(inflater, null, false);
    AppMethodBeat.o(14095);
    return itemPopMenuBinding;
  }

  @NonNull
  public static ItemPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14099);
    // The parent supplies layout params while false keeps the view detached; addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.item_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPopMenuBinding itemPopMenuBinding = bind(root);
    AppMethodBeat.o(14099);
    return itemPopMenuBinding;
  }

  @NonNull
  public static ItemPopMenuBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14107);
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error; itemPopMenu and rootView end up as
      // the same object.
      LinearLayout itemPopMenu = (LinearLayout) rootView;

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This id comes from the com.yzy.http R class rather than this module's R; the value it
      // holds is used for both the lookup and the error message.
      id = com.yzy.http.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      ItemPopMenuBinding itemPopMenuBinding = new ItemPopMenuBinding((LinearLayout) rootView, itemPopMenu,
          ivIcon, tvContent);
      AppMethodBeat.o(14107);
      return itemPopMenuBinding;
    }
    // Reached only through a break; if iv_icon is found but tv_content is not, id holds the
    // tv_content id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14107);
    throw nullPointerException;
  }
}
