/*
 * Binds the activity_search_friend layout to typed fields. Both inflate overloads build the view
 * tree and hand its root to bind, which finds seven child views by ID and stores them with the
 * ConstraintLayout root in an instance that never changes. Callers reach views through the public
 * final fields and place the tree with getRoot.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

/**
 * Instances come only from bind, so each field is set once and none is null after construction.
 */
public final class ActivitySearchFriendBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final RelativeLayout flPlaform;

  @NonNull
  public final RelativeLayout flSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RegularTitleBar titleBar;

  private ActivitySearchFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchContent, @NonNull FrameLayout flHint,
      @NonNull RelativeLayout flPlaform, @NonNull RelativeLayout flSearch,
      @NonNull ImageView ivSearchDelete, @NonNull RecyclerView rvContent,
      @NonNull RegularTitleBar titleBar) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.flHint = flHint;
    this.flPlaform = flPlaform;
    this.flSearch = flSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done afterwards, and attachToParent set to true needs a non-null parent because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching. When a break leaves this block, id still holds the
    // first ID that was not found, and the message below names that view. With several views
    // missing, the order of lookups decides which ID is reported.
    missingId: {
      id = R.id.et_search_content;
      EditText etSearchContent = rootView.findViewById(id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.fl_hint;
      FrameLayout flHint = rootView.findViewById(id);
      if (flHint == null) {
        break missingId;
      }

      id = R.id.fl_plaform;
      RelativeLayout flPlaform = rootView.findViewById(id);
      if (flPlaform == null) {
        break missingId;
      }

      id = R.id.fl_search;
      RelativeLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_delete;
      ImageView ivSearchDelete = rootView.findViewById(id);
      if (ivSearchDelete == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchFriendBinding((ConstraintLayout) rootView, etSearchContent, flHint,
          flPlaform, flSearch, ivSearchDelete, rvContent, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
