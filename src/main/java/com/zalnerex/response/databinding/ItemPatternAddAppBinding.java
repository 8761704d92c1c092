/*
 * Binds the item_pattern_add_app layout: an ImageView and three TextViews under a RelativeLayout
 * root. The inflate overloads create the root without attaching it, add it to parent only on
 * request, and then hand it to bind. bind looks up the four ids in order and calls the private
 * constructor once all are found, or else throws an exception naming the first missing id. Each
 * public method is bracketed by AppMethodBeat entry and exit calls with one number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemPatternAddAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * Called only from bind after every view has passed its null check.
   */
  private ItemPatternAddAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDuration, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(12933);
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(12933);
    return relativeLayout;
  }

  @NonNull
  public static ItemPatternAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12917);
    ItemPatternAddAppBinding itemPatternAddAppBinding = inflate(inflater, null, false);
    AppMethodBeat.o(12917);
    return itemPatternAddAppBinding;
  }

  @NonNull
  public static ItemPatternAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12922);
    // The parent supplies layout parameters only. Attaching happens on the next lines, and only
    // when requested, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_pattern_add_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternAddAppBinding itemPatternAddAppBinding = ItemPatternAddAppBinding.bind(root);
    AppMethodBeat.o(12922);
    return itemPatternAddAppBinding;
  }

  @NonNull
  public static ItemPatternAddAppBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12932);
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Before each lookup, id is updated so that a break leaves it pointing at the failing view.
    // For example, if tv_duration is absent, only iv_icon has been found, and the message names
    // tv_duration.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(R.id.tv_duration);
      if (tvDuration == null) {
        break missingId;
      }

      // The name id comes from another package's R class but is searched in this same tree.
      id = com.xh.letterpar.R.id.tv_name;
      TextView tvName = rootView.findViewById(com.xh.letterpar.R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      // The view passed to bind must be the RelativeLayout root, or the cast throws
      // ClassCastException.
      ItemPatternAddAppBinding itemPatternAddAppBinding = new ItemPatternAddAppBinding(
          (RelativeLayout) rootView, ivIcon, tvDuration, tvName, tvState);
      AppMethodBeat.o(12932);
      return itemPatternAddAppBinding;
    }
    // Only a break reaches here. The readable name of the last id assigned goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12932);
    throw e;
  }
}
