/*
 * Binds item_app_detail_content: a LinearLayout root holding a TextView and a plain View field,
 * viewLine. inflate produces the tree and passes the root to bind. bind looks up
 * tv_app_detail_content and then view_line, and throws NullPointerException naming the first one
 * missing. Each method body sits between AppMethodBeat.i and AppMethodBeat.o calls carrying the
 * same number.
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

public final class ItemAppDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppDetailContent;

  @NonNull
  public final View viewLine;

  private ItemAppDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppDetailContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvAppDetailContent = tvAppDetailContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(14039);
    LinearLayout varView = this.rootView;
    AppMethodBeat.o(14039);
    return varView;
  }

  @NonNull
  public static ItemAppDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14023);
    // The root is created without a parent, so it is neither attached nor given layout params from
    // a parent.
    ItemAppDetailContentBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(14023);
    return varView;
  }

  @NonNull
  public static ItemAppDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14028);
    // False keeps the inflater from attaching; addView below does it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppDetailContentBinding varView = bind(root);
    AppMethodBeat.o(14028);
    return varView;
  }

  @NonNull
  public static ItemAppDetailContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14035);
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      // Here id is set only on the failure path, just before each break, so every jump to the
      // error code carries a defined ID.
      TextView tvAppDetailContent = rootView.findViewById(R.id.tv_app_detail_content);
      if (tvAppDetailContent == null) {
        id = R.id.tv_app_detail_content;
        break missingId;
      }

      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups.
      ItemAppDetailContentBinding varView = new ItemAppDetailContentBinding((LinearLayout) rootView,
          tvAppDetailContent, viewLine);
      AppMethodBeat.o(14035);
      return varView;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException varNpe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14035);
    throw varNpe;
  }
}
