/*
 * Binds the activity_search_content layout under a RelativeLayout root. The children are an inner
 * ConstraintLayout, a scroll-observing result list, a clearable search field, cancel and title
 * texts, and a no-data text. inflate yields the root view and hands it to bind. bind resolves the
 * six children by ID in a fixed order and builds the holder only when all of them exist. Each
 * method is wrapped in paired AppMethodBeat i and o calls with a shared number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.ClearEditText;
import com.zalnerex.response.widget.ObserveScrollStateRecyclerView;

public final class ActivitySearchContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Inner ConstraintLayout found by R.id.layout. It is a child container, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Custom ObserveScrollStateRecyclerView. The cast in bind needs the layout to declare this exact
   * class for recycler_search.
   */
  @NonNull
  public final ObserveScrollStateRecyclerView recyclerSearch;

  @NonNull
  public final ClearEditText searchEt;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtNoData;

  private ActivitySearchContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ObserveScrollStateRecyclerView recyclerSearch,
      @NonNull ClearEditText searchEt, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
      @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerSearch = recyclerSearch;
    this.searchEt = searchEt;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13425);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13425);
    return root;
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13404);
    ActivitySearchContentBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13404);
    return binding;
  }

  @NonNull
  public static ActivitySearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13409);
    // attach is false so that the returned view is the RelativeLayout root that bind expects, not
    // the parent.
    View view = inflater.inflate(R.layout.activity_search_content, parent, false);
    // Calling with attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(view);
    }

    ActivitySearchContentBinding binding = bind(view);
    AppMethodBeat.o(13409);
    return binding;
  }

  @NonNull
  public static ActivitySearchContentBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13423);
    // The first absent child ends the method with a NullPointerException naming that child's
    // resource, after the AppMethodBeat exit.
    int id = R.id.layout;
    ConstraintLayout layout = (ConstraintLayout)rootView.findViewById(id);
    if (layout == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      AppMethodBeat.o(13423);
      throw e;
    } else {
      id = R.id.recycler_search;
      ObserveScrollStateRecyclerView recyclerSearch = (ObserveScrollStateRecyclerView)rootView.findViewById(id);
      if (recyclerSearch == null) {
        NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        AppMethodBeat.o(13423);
        throw e;
      } else {
        id = R.id.search_et;
        ClearEditText searchEt = (ClearEditText)rootView.findViewById(id);
        if (searchEt == null) {
          NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
          AppMethodBeat.o(13423);
          throw e;
        } else {
          // The cancel text's ID constant comes from the com.xh.module.taskrewardpar R class, yet
          // the view must still exist inside this layout.
          id = com.xh.module.taskrewardpar.R.id.tv_cancel;
          TextView tvCancel = (TextView)rootView.findViewById(id);
          if (tvCancel == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            AppMethodBeat.o(13423);
            throw e;
          } else {
            // The title's ID constant comes from the com.yzy.http R class. As with tv_cancel, only
            // the constant lives elsewhere.
            id = com.yzy.http.R.id.tv_title;
            TextView tvTitle = (TextView)rootView.findViewById(id);
            if (tvTitle == null) {
              NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
              AppMethodBeat.o(13423);
              throw e;
            } else {
              id = R.id.txt_noData;
              TextView txtNoData = (TextView)rootView.findViewById(id);
              if (txtNoData == null) {
                NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
                AppMethodBeat.o(13423);
                throw e;
              } else {
                // After all six lookups, rootView is cast to RelativeLayout; any other root type
                // throws here.
                ActivitySearchContentBinding binding = new ActivitySearchContentBinding((RelativeLayout)rootView, layout, recyclerSearch, searchEt, tvCancel, tvTitle, txtNoData);
                AppMethodBeat.o(13423);
                return binding;
              }
            }
          }
        }
      }
    }
  }
}
