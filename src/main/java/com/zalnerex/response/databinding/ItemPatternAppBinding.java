/*
 * Binds the item_pattern_app layout, whose root is a SwipeMenuLayout holding an ImageView, a
 * SwitchButton and three TextViews. inflate creates the root without attaching it, adds it to
 * parent only when requested, and then passes it to bind. bind looks up the five ids in order and
 * returns a binding only if all are found; otherwise it throws an exception naming the first
 * absent one. Each public method is wrapped in AppMethodBeat entry and exit calls that share a
 * number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.xh.response.libcommon.widget.SwipeMenuLayout;
import com.zalnerex.response.R;

public final class ItemPatternAppBinding implements ViewBinding {
  /**
   * The root type is a widget class from another package, and bind casts the given view to it.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SwitchButton ivSwitch;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemPatternAppBinding(@NonNull SwipeMenuLayout rootView, @NonNull ImageView ivIcon,
      @NonNull SwitchButton ivSwitch, @NonNull TextView tvDelete, @NonNull TextView tvDuration,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSwitch = ivSwitch;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    AppMethodBeat.i(13912);
    SwipeMenuLayout swipeMenuLayout = rootView;
    AppMethodBeat.o(13912);
    return swipeMenuLayout;
  }

  @NonNull
  public static ItemPatternAppBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13895);
    // Same as the three-argument form with a null parent, so the root comes back detached.
    ItemPatternAppBinding itemPatternAppBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13895);
    return itemPatternAppBinding;
  }

  @NonNull
  public static ItemPatternAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13899);
    // Inflation never attaches the root. When attachToParent is true, parent must be non-null so
    // that addView below can add the root.
    View root = inflater.inflate(R.layout.item_pattern_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternAppBinding itemPatternAppBinding = ItemPatternAppBinding.bind(root);
    AppMethodBeat.o(13899);
    return itemPatternAppBinding;
  }

  @NonNull
  public static ItemPatternAppBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13910);
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so a break reports the view that failed. For example,
    // if tvDelete is missing, the icon and switch are found, and the exception names
    // R.id.tvDelete.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      // The iv_switch id must resolve to a SwitchButton for this assignment to hold. A plain
      // ImageView carrying that id would fail with a ClassCastException.
      SwitchButton ivSwitch = rootView.findViewById(R.id.iv_switch);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(R.id.tvDelete);
      if (tvDelete == null) {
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

      // The bound view must itself be a SwipeMenuLayout, or this cast throws ClassCastException.
      ItemPatternAppBinding itemPatternAppBinding = new ItemPatternAppBinding(
          (SwipeMenuLayout) rootView, ivIcon, ivSwitch, tvDelete, tvDuration, tvName);
      AppMethodBeat.o(13910);
      return itemPatternAppBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message carries the full resource name of the failing id,
    // and the exit marker is recorded before the throw.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13910);
    throw e;
  }
}
