/*
 * Binds the activity_search_app layout. The layout holds a search field, a delete icon, an
 * empty-state row, a rounded search container, a result list and a cancel text. inflate builds the
 * tree and passes it to bind, which resolves all six children by ID, in order, and throws on the
 * first one missing. Each method is bracketed by AppMethodBeat i and o calls that share a number,
 * and o runs before both the return and the throw paths.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ActivitySearchAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Custom TopRadiusLinearLayout container. bind casts the found view to this type, so the layout
   * must declare that class for ll_searcher.
   */
  @NonNull
  public final TopRadiusLinearLayout llSearcher;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final TextView tvCancel;

  private ActivitySearchAppBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llEmpty,
      @NonNull TopRadiusLinearLayout llSearcher, @NonNull RecyclerView rvSearchList,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.llEmpty = llEmpty;
    this.llSearcher = llSearcher;
    this.rvSearchList = rvSearchList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13314);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13314);
    return root;
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13292);
    ActivitySearchAppBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13292);
    return binding;
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13301);
    // attach is false so that view is the inflated root, not the parent, when bind receives it.
    View view = inflater.inflate(R.layout.activity_search_app, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }

    ActivitySearchAppBinding binding = bind(view);
    AppMethodBeat.o(13301);
    return binding;
  }

  @NonNull
  public static ActivitySearchAppBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13311);
    // A missing view throws a NullPointerException whose message ends with the resource name, for
    // example id/et_search, so the failing ID can be read without mapping numbers.
    int id = R.id.et_search;
    EditText etSearch = (EditText)rootView.findViewById(id);
    if (etSearch == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
      AppMethodBeat.o(13311);
      throw e;
    } else {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView)rootView.findViewById(id);
      if (ivDelete == null) {
        NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        AppMethodBeat.o(13311);
        throw e;
      } else {
        id = R.id.ll_empty;
        LinearLayout llEmpty = (LinearLayout)rootView.findViewById(id);
        if (llEmpty == null) {
          NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
          AppMethodBeat.o(13311);
          throw e;
        } else {
          id = R.id.ll_searcher;
          TopRadiusLinearLayout llSearcher = (TopRadiusLinearLayout)rootView.findViewById(id);
          if (llSearcher == null) {
            NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            AppMethodBeat.o(13311);
            throw e;
          } else {
            id = R.id.rv_search_list;
            RecyclerView rvSearchList = (RecyclerView)rootView.findViewById(id);
            if (rvSearchList == null) {
              NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
              AppMethodBeat.o(13311);
              throw e;
            } else {
              // This ID constant is read from the com.xh.module.taskrewardpar R class instead of
              // this package's R. The lookup still requires a view with that ID inside this
              // layout.
              id = com.xh.module.taskrewardpar.R.id.tv_cancel;
              TextView tvCancel = (TextView)rootView.findViewById(id);
              if (tvCancel == null) {
                NullPointerException e = new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
                AppMethodBeat.o(13311);
                throw e;
              } else {
                // The cast requires a ConstraintLayout root. The binding then holds all seven
                // views for the caller.
                ActivitySearchAppBinding binding = new ActivitySearchAppBinding((ConstraintLayout)rootView, etSearch, ivDelete, llEmpty, llSearcher, rvSearchList, tvCancel);
                AppMethodBeat.o(13311);
                return binding;
              }
            }
          }
        }
      }
    }
  }
}
