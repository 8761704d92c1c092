/*
 * Binds the activity_apply_friend_list layout to typed references for its root ConstraintLayout, a
 * RecyclerView and a RegularTitleBar. inflate builds the tree and passes it to bind, which looks
 * up both children and throws, naming the first missing one, before it will build an instance.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityApplyFriendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RegularTitleBar titleBar;

  /**
   * Private; bind is the single caller, and it constructs only after both lookups return non-null
   * views.
   */
  private ActivityApplyFriendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull RegularTitleBar titleBar) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13213);
    ConstraintLayout constraintLayout = rootView;
    AppMethodBeat.o(13213);
    return constraintLayout;
  }

  @NonNull
  public static ActivityApplyFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13192);
    // Null parent and no attach, so the root is returned detached and without parent layout
    // params.
    ActivityApplyFriendListBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13192);
    return inflate;
  }

  @NonNull
  public static ActivityApplyFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13199);
    // Attach is always off for the inflater, so the bound view is the layout root; when
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_apply_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityApplyFriendListBinding bind = bind(root);
    AppMethodBeat.o(13199);
    return bind;
  }

  @NonNull
  public static ActivityApplyFriendListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13209);
    // id of the first required view that could not be found
    int id;
    // rvContent is checked first, so when both views are missing the message names R.id.rvContent,
    // because id still holds it at the break.
    missingId: {
      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }
      id = R.id.titleBar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ActivityApplyFriendListBinding activityApplyFriendListBinding = new ActivityApplyFriendListBinding(
              (ConstraintLayout) rootView, rvContent, titleBar);
      AppMethodBeat.o(13209);
      return activityApplyFriendListBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    String str = "Missing required view with ID: ".concat(missingId);
    // The exit trace marker is closed ahead of the throw so the failure path leaves no open entry.
    AppMethodBeat.o(13209);
    throw new NullPointerException(str);
  }
}
