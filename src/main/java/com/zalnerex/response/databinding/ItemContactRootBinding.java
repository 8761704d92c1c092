/*
 * Binds the item_contact_root layout, whose root is a ConstraintLayout, to three typed fields: an
 * icon, a MsgCounter, and a contact name text view. The inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind looks up the children in order and builds
 * the binding only if all three are found. If one is missing, it throws a NullPointerException
 * naming the first missing ID. Each public method pairs its AppMethodBeat.i and o calls with the
 * same number on every exit.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.MsgCounter;

public final class ItemContactRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * This field holds the project's MsgCounter widget; its behaviour is defined in that class, not
   * here.
   */
  @NonNull
  public final MsgCounter tvApplyFriendCount;

  @NonNull
  public final AppCompatTextView tvContactName;

  private ItemContactRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull MsgCounter tvApplyFriendCount,
      @NonNull AppCompatTextView tvContactName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvApplyFriendCount = tvApplyFriendCount;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactRootBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13580);
    ItemContactRootBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13580);
    return binding;
  }

  @NonNull
  public static ItemContactRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(13585);
    // The root is inflated detached and added by hand only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactRootBinding binding = bind(root);
    AppMethodBeat.o(13585);
    return binding;

  }

  @NonNull
  public static ItemContactRootBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13591);
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // findViewById returns the MsgCounter type here; if the view with this ID is of another
      // class, this assignment throws a ClassCastException rather than reaching the missing-view
      // path.
      id = R.id.tv_apply_friend_count;
      MsgCounter tvApplyFriendCount = rootView.findViewById(R.id.tv_apply_friend_count);
      if (tvApplyFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
      if (tvContactName == null) {
        break missingId;
      }

      // This step is reached only when all three lookups succeed; the root cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      ItemContactRootBinding binding = new ItemContactRootBinding((ConstraintLayout) rootView,
          ivIcon, tvApplyFriendCount, tvContactName);
      AppMethodBeat.o(13591);
      return binding;
    }
    // For example, if only tv_apply_friend_count is missing, id holds that ID, and the message
    // reads "Missing required view with ID: <package>:id/tv_apply_friend_count".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13591);
    throw e;
  }
}
