/*
 * Holds typed references to the ConstraintLayout root of the item_forward_action layout and to its
 * three child views: an icon, a contact-name text and a notify view. Both inflate overloads end in
 * bind. bind looks up each child by id and builds the holder only if all three are found;
 * otherwise it throws with the resource name of the missing id. Every method calls AppMethodBeat.i
 * on entry and AppMethodBeat.o with the same number before each return or throw, so the pairs stay
 * balanced on every path.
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

public final class ItemForwardActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final View vNotify;

  /**
   * Private, so an instance comes only from bind, and only after every child view has been found.
   */
  private ItemForwardActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvContactName,
      @NonNull View vNotify) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContactName = tvContactName;
    this.vNotify = vNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13806);
    ConstraintLayout rootView = this.rootView;
    AppMethodBeat.o(13806);
    return rootView;
  }

  @NonNull
  public static ItemForwardActionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13797);
    ItemForwardActionBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13797);
    return binding;
  }

  @NonNull
  public static ItemForwardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13801);
    // Inflates with attachToParent false even when attaching is asked for. The parent is still
    // passed so the root gets layout params from it. The manual addView below then does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_forward_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemForwardActionBinding binding = bind(root);
    AppMethodBeat.o(13801);
    return binding;
  }

  @NonNull
  public static ItemForwardActionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13804);
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id on the first view not
    // found. For example, if iv_icon is present but tv_contact_name is absent, the thrown message
    // names tv_contact_name and v_notify is never checked.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.v_notify;
      View vNotify = rootView.findViewById(id);
      if (vNotify == null) {
        break missingId;
      }

      ItemForwardActionBinding binding = new ItemForwardActionBinding((ConstraintLayout) rootView,
          ivIcon, tvContactName, vNotify);
      AppMethodBeat.o(13804);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13804);
    throw e;
  }
}
