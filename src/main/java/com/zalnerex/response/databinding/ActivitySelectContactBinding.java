/*
 * Binds the activity_select_contact layout. bind resolves nine children by ID in the order of the
 * constructor's parameters, including a select-all CheckBox, a search EditText, a constraint Group
 * and a RecyclerView, and stores them with the ConstraintLayout root. Both inflate overloads build
 * the tree and route it through bind, so every entry point checks the layout the same way.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivitySelectContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together, so
   * setting its visibility affects those views rather than a container of its own.
   */
  @NonNull
  public final Group groupSearchHint;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView rvStudent;

  @NonNull
  public final RegularTitleBar titleBar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSelectCount;

  private ActivitySelectContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAll, @NonNull EditText etSearch, @NonNull Group groupSearchHint,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llSelectAll,
      @NonNull RecyclerView rvStudent, @NonNull RegularTitleBar titleBar,
      @NonNull TextView tvSearch, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.etSearch = etSearch;
    this.groupSearchHint = groupSearchHint;
    this.ivSearch = ivSearch;
    this.llSelectAll = llSelectAll;
    this.rvStudent = rvStudent;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss, so only one ID is reported. For example, if both tv_search
    // and tv_select_count are absent, the error names tv_search, and tv_select_count is never
    // searched.
    missingId: {
      id = R.id.cb_all;
      CheckBox cbAll = rootView.findViewById(id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_search_hint;
      Group groupSearchHint = rootView.findViewById(id);
      if (groupSearchHint == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = rootView.findViewById(id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.rv_student;
      RecyclerView rvStudent = rootView.findViewById(id);
      if (rvStudent == null) {
        break missingId;
      }

      // The same ID name appears in other layouts, but that does not clash, because the search is
      // confined to rootView and its descendants.
      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Runs only after all nine views were found; the cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ActivitySelectContactBinding((ConstraintLayout) rootView, cbAll, etSearch,
          groupSearchHint, ivSearch, llSelectAll, rvStudent, titleBar, tvSearch, tvSelectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing ID in lookup order, as resolved from the view's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
