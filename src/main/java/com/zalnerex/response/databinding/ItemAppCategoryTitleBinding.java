/*
 * Binds item_app_category_title: a FrameLayout root with ivMore, tvMore and tvTitle children.
 * inflate builds the tree and forwards the root to bind. bind resolves iv_more, tv_more and
 * tv_title in that order and stops at the first one absent, throwing NullPointerException with
 * that ID's resource name. Every method is wrapped in an AppMethodBeat.i/o pair sharing one
 * number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemAppCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private ItemAppCategoryTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMore,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(14036);
    FrameLayout varView = this.rootView;
    AppMethodBeat.o(14036);
    return varView;
  }

  @NonNull
  public static ItemAppCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14016);
    // Same as inflating with no parent and no attach; to show the root, the caller adds it to a
    // view itself.
    ItemAppCategoryTitleBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(14016);
    return varView;
  }

  @NonNull
  public static ItemAppCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14025);
    // Passing false keeps parent only as a source of layout params; addView below does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppCategoryTitleBinding varView = bind(root);
    AppMethodBeat.o(14025);
    return varView;
  }

  @NonNull
  public static ItemAppCategoryTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14033);
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type surfaces as ClassCastException only
      // after all three lookups succeed.
      ItemAppCategoryTitleBinding varView = new ItemAppCategoryTitleBinding((FrameLayout) rootView,
          ivMore, tvMore, tvTitle);
      AppMethodBeat.o(14033);
      return varView;
    }
    // Example: with iv_more present and tv_more absent, id is R.id.tv_more and tv_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException varNpe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14033);
    throw varNpe;
  }
}
