/*
 * Binds the item_pattern_foot layout, rooted at a TopRadiusLinearLayout, to four child views:
 * line1, tvAdd, tvFold and vSplit. Both inflate overloads route through bind. bind searches for
 * the children in declaration order and stops at the first one that is absent. Here id is assigned
 * only inside each failing branch, so it is written exactly once, just before the break, and the
 * error names that view. A binding built here has all four views present.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ItemPatternFootBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final View vSplit;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private ItemPatternFootBinding(@NonNull TopRadiusLinearLayout rootView, @NonNull View line1,
      @NonNull TextView tvAdd, @NonNull TextView tvFold, @NonNull View vSplit) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvAdd = tvAdd;
    this.tvFold = tvFold;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13140);
    TopRadiusLinearLayout topRadiusLinearLayout = rootView;
    AppMethodBeat.o(13140);
    return topRadiusLinearLayout;
  }

  @NonNull
  public static ItemPatternFootBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13125);
    // A null parent means no layout params are generated and nothing is attached.
    ItemPatternFootBinding itemPatternFootBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13125);
    return itemPatternFootBinding;
  }

  @NonNull
  public static ItemPatternFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13129);
    // Inflating against parent with false gives correct layout params without attaching; the
    // manual addView that follows runs only for attachToParent true.
    View root = inflater.inflate(R.layout.item_pattern_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternFootBinding itemPatternFootBinding = bind(root);
    AppMethodBeat.o(13129);
    return itemPatternFootBinding;
  }

  @NonNull
  public static ItemPatternFootBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13138);
    int id;
    // Each check sets id only when its view is missing, which satisfies Java's definite-assignment
    // rule at the throw below: the only way out of the block other than return is a break that
    // comes right after an assignment.
    missingId: {
      View line1 = rootView.findViewById(R.id.line_1);
      if (line1 == null) {
        id = R.id.line_1;
        break missingId;
      }

      TextView tvAdd = rootView.findViewById(R.id.tv_add);
      if (tvAdd == null) {
        id = R.id.tv_add;
        break missingId;
      }

      TextView tvFold = rootView.findViewById(R.id.tv_fold);
      if (tvFold == null) {
        id = R.id.tv_fold;
        break missingId;
      }

      View vSplit = rootView.findViewById(R.id.v_split);
      if (vSplit == null) {
        id = R.id.v_split;
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a TopRadiusLinearLayout.
      ItemPatternFootBinding itemPatternFootBinding = new ItemPatternFootBinding((TopRadiusLinearLayout) rootView, line1, tvAdd, tvFold,
          vSplit);
      AppMethodBeat.o(13138);
      return itemPatternFootBinding;
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13138);
    throw nullPointerException;
  }
}
