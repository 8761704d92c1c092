/*
 * Binds the activity_pattern_search layout: a ConstraintLayout root with an EditText, a delete
 * ImageView, a TopRadiusLinearLayout, a RecyclerView and two TextViews. The inflate overloads
 * create the root and pass it to bind, which resolves the six children by ID. It builds the holder
 * only when all of them exist; otherwise it throws a NullPointerException naming the first missing
 * ID. Paired AppMethodBeat calls trace entry and exit of each method.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ActivityPatternSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TopRadiusLinearLayout llSearcher;

  @NonNull
  public final RecyclerView rcContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  private ActivityPatternSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivDelete,
      @NonNull TopRadiusLinearLayout llSearcher, @NonNull RecyclerView rcContent,
      @NonNull TextView tvCancel, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivDelete = ivDelete;
    this.llSearcher = llSearcher;
    this.rcContent = rcContent;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13097);
    ConstraintLayout ui = rootView;
    AppMethodBeat.o(13097);
    return ui;
  }

  @NonNull
  public static ActivityPatternSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13077);
    ActivityPatternSearchBinding ui = inflate(inflater, null, false);
    AppMethodBeat.o(13077);
    return ui;
  }

  @NonNull
  public static ActivityPatternSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13080);
    View root = inflater.inflate(R.layout.activity_pattern_search, parent, false);
    // parent is dereferenced here only when attachToParent is true, so a null parent is allowed
    // only with false.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPatternSearchBinding ui = bind(root);
    AppMethodBeat.o(13080);
    return ui;
  }

  @NonNull
  public static ActivityPatternSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13093);
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so on a break id is always the ID that was not
    // found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_searcher;
      TopRadiusLinearLayout llSearcher = rootView.findViewById(R.id.ll_searcher);
      if (llSearcher == null) {
        break missingId;
      }

      id = R.id.rc_content;
      RecyclerView rcContent = rootView.findViewById(R.id.rc_content);
      if (rcContent == null) {
        break missingId;
      }

      // This ID comes from another module's R class rather than this package's R. The same
      // constant is used for the lookup and for the error name, so the layout must give its
      // TextView that exact ID.
      id = com.xh.module.taskrewardpar.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(com.xh.module.taskrewardpar.R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      // Every argument is non-null here, and the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      ActivityPatternSearchBinding ui = new ActivityPatternSearchBinding((ConstraintLayout) rootView,
          etSearch, ivDelete, llSearcher, rcContent, tvCancel, tvEmpty);
      AppMethodBeat.o(13093);
      return ui;
    }
    // getResources().getResourceName resolves id, including the tv_cancel ID from the other
    // module, to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13093);
    throw e;
  }
}
