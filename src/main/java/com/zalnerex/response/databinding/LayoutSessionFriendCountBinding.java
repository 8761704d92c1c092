/*
 * Gives typed access to layout_session_friend_count: a ConstraintLayout root, a MsgCounter and two
 * ImageViews. inflate creates the tree and passes its root to bind. bind checks the three children
 * by id in order and builds the binding only when all are present; the first missing one is named
 * in a NullPointerException. The root is stored twice, as rootView and as clApplyFriend.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.MsgCounter;

public final class LayoutSessionFriendCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, set from the cast root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clApplyFriend;

  @NonNull
  public final MsgCounter tvApplyFriendCount;

  /**
   * An ImageView despite the tv prefix, as is tvTxl; code that treats either one as a TextView
   * will not compile against these fields.
   */
  @NonNull
  public final ImageView tvSearch;

  @NonNull
  public final ImageView tvTxl;

  private LayoutSessionFriendCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clApplyFriend, @NonNull MsgCounter tvApplyFriendCount,
      @NonNull ImageView tvSearch, @NonNull ImageView tvTxl) {
    this.rootView = rootView;
    this.clApplyFriend = clApplyFriend;
    this.tvApplyFriendCount = tvApplyFriendCount;
    this.tvSearch = tvSearch;
    this.tvTxl = tvTxl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(12878);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(12878);
    return root;
  }

  @NonNull
  public static LayoutSessionFriendCountBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12863);
    LayoutSessionFriendCountBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12863);
    return binding;
  }

  @NonNull
  public static LayoutSessionFriendCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12865);
    // Detached inflation keeps the layout root as the result; attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.layout_session_friend_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LayoutSessionFriendCountBinding binding = bind(root);
    AppMethodBeat.o(12865);
    return binding;
  }

  @NonNull
  public static LayoutSessionFriendCountBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12876);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Casting before the lookups means a root of the wrong class throws ClassCastException
      // first, even if children are also missing.
      ConstraintLayout clApplyFriend = (ConstraintLayout) rootView;
      id = R.id.tv_apply_friend_count;
      // The found view must be a MsgCounter; a view with this id of another class throws
      // ClassCastException on this assignment.
      MsgCounter tvApplyFriendCount = rootView.findViewById(id);
      if (tvApplyFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_search;
      ImageView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Looked up last, so a layout lacking both tv_search and tv_txl reports tv_search.
      id = R.id.tv_txl;
      ImageView tvTxl = rootView.findViewById(id);
      if (tvTxl == null) {
        break missingId;
      }

      LayoutSessionFriendCountBinding binding = new LayoutSessionFriendCountBinding((ConstraintLayout)rootView, clApplyFriend, tvApplyFriendCount, tvSearch, tvTxl);
      AppMethodBeat.o(12876);
      return binding;
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12876);
    throw exception;
  }
}
