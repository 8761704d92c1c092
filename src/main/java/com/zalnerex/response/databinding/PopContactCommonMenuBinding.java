/*
 * Binds the pop_contact_common_menu layout, a LinearLayout root with a SizeFrameLayout container
 * and a RecyclerView. The root is exposed twice: as the private rootView returned by getRoot and
 * as the public dialogRoot field. inflate builds the tree and calls bind, which requires both
 * children. dialogRoot needs no lookup because it is the root itself. Failure raises a
 * NullPointerException naming the first missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.response.libcommon.widget.SizeFrameLayout;
import com.zalnerex.response.R;

public final class PopContactCommonMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the single root view it receives.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final SizeFrameLayout menuLayout;

  @NonNull
  public final RecyclerView rvContent;

  private PopContactCommonMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogRoot, @NonNull SizeFrameLayout menuLayout,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.menuLayout = menuLayout;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13458);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13458);
    return root;
  }

  @NonNull
  public static PopContactCommonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13438);
    PopContactCommonMenuBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(13438);
    return binding;
  }

  @NonNull
  public static PopContactCommonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13447);
    // Inflated without attaching so the parent, if given, supplies only layout params; attachment
    // follows when attachToParent is true.
    View view = inflater.inflate(R.layout.pop_contact_common_menu, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PopContactCommonMenuBinding binding = bind(view);
    AppMethodBeat.o(13447);
    return binding;
  }

  @NonNull
  public static PopContactCommonMenuBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13456);
    // The root becomes dialogRoot directly, so the id chain starts at menu_layout. A root that is
    // not a LinearLayout throws ClassCastException here, before any lookup.
    LinearLayout dialogRoot = (LinearLayout) rootView;
    int id = R.id.menu_layout;
    // R.id.menu_layout is cast to SizeFrameLayout here, while PopContactMenuBinding casts the same
    // id to LinearLayout. Each cast fits only its own layout.
    SizeFrameLayout menuLayout = (SizeFrameLayout) rootView.findViewById(R.id.menu_layout);
    if(menuLayout != null) {
      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
      if(rvContent != null) {
        // rootView and dialogRoot receive the same view, cast twice to LinearLayout.
        PopContactCommonMenuBinding binding = new PopContactCommonMenuBinding((LinearLayout) rootView, dialogRoot, menuLayout, rvContent);
        AppMethodBeat.o(13456);
        return binding;
      }
    }

    // If menu_layout is missing, id is still R.id.menu_layout and the RecyclerView lookup is
    // skipped. Either way, the resource name of the recorded id becomes the message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId1);
    AppMethodBeat.o(13456);
    throw e;
  }
}
