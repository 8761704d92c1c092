/*
 * Holds references into the item_popup_children_info layout: a FrameLayout root, a plain View
 * named line1 and a TextView for tvStuName. The inflate overloads feed the new root to bind, which
 * looks up line1 and then tvStuName and stops at the first one missing. line1's id comes from the
 * com.necer R class and tv_stu_name from this package's R, so a tree lacking either fails at
 * inflation time.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

/**
 * item_popup_children_info.xml 布局的 {@link ViewBinding}。
 */
public final class ItemPopupChildrenInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvStuName;

  private ItemPopupChildrenInfoBinding(@NonNull FrameLayout rootView, @NonNull View line1,
      @NonNull TextView tvStuName) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvStuName = tvStuName;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(14011);
    FrameLayout root = getRootView();
    AppMethodBeat.o(14011);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemPopupChildrenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13994);
    ItemPopupChildrenInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13994);
    return binding;
  }

  @NonNull
  public static ItemPopupChildrenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14000);
    // Inflates without attaching so the parent only supplies layout params. The explicit addView
    // then attaches the root when asked, and it needs a non-null parent for that.
    View root = inflater.inflate(R.layout.item_popup_children_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPopupChildrenInfoBinding binding = bind(root);
    AppMethodBeat.o(14000);
    return binding;
  }

  @NonNull
  public static ItemPopupChildrenInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14008);
    int id;
    // The id is overwritten before each findViewById, so after a break it holds the id not found.
    // For example, if line1 is present and tv_stu_name is absent, the message carries
    // tv_stu_name's resource name.
    missingId: {
      id = com.necer.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_stu_name;
      TextView tvStuName = rootView.findViewById(id);
      if (tvStuName == null) {
        break missingId;
      }

      AppMethodBeat.o(14008);
      // The root is cast to FrameLayout only after both children are found, so a root of another
      // type raises ClassCastException rather than the missing-view error.
      return new ItemPopupChildrenInfoBinding((FrameLayout) rootView, line1, tvStuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    // The exit marker comes before the throw so the beat pair stays balanced.
    AppMethodBeat.o(14008);
    throw npe;
  }
}
