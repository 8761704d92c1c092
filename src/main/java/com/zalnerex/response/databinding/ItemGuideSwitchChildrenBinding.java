/*
 * Binds a ConstraintLayout row holding a divider View and three TextViews, giving typed access to
 * each. Both inflate overloads feed into bind, which looks up the four child views in a fixed
 * order. It builds the binding only once all four are found; the first lookup that fails ends the
 * search with a NullPointerException.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemGuideSwitchChildrenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeriod;

  private ItemGuideSwitchChildrenBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull TextView tvActivation, @NonNull TextView tvName, @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvActivation = tvActivation;
    this.tvName = tvName;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(14009);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(14009);
    return root;
  }

  @NonNull
  public static ItemGuideSwitchChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13993);
    ItemGuideSwitchChildrenBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13993);
    return binding;
  }

  @NonNull
  public static ItemGuideSwitchChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13997);
    // The parent is used only for layout parameters, since attachToRoot is always false. Attaching
    // happens through the addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_guide_switch_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemGuideSwitchChildrenBinding binding = bind(root);
    AppMethodBeat.o(13997);
    return binding;
  }

  @NonNull
  public static ItemGuideSwitchChildrenBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14004);
    // The IDs for line1 and tv_name come from R classes of other packages, so the inflated layout
    // must carry views with exactly those IDs for binding to succeed.
    int id = com.necer.R.id.line1;
    View line1 = rootView.findViewById(id);
    if (line1 != null) {
      // id is overwritten before each lookup, so when a check fails it still holds the ID that was
      // just missed. For example, if tv_activation is absent, id equals R.id.tv_activation and the
      // exception names that resource.
      id = R.id.tv_activation;
      TextView tvActivation = rootView.findViewById(id);
      if (tvActivation != null) {
        id = com.xh.letterpar.R.id.tv_name;
        TextView tvName = rootView.findViewById(id);
        if (tvName != null) {
          id = R.id.tv_period;
          TextView tvPeriod = rootView.findViewById(id);
          if (tvPeriod != null) {
            ItemGuideSwitchChildrenBinding binding = new ItemGuideSwitchChildrenBinding((ConstraintLayout)rootView, line1, tvActivation, tvName, tvPeriod);
            AppMethodBeat.o(14004);
            return binding;
          }
        }
      }
    }
    // Reached only when some lookup returned null, and no later view is checked, so only the first
    // missing ID is reported. o is called before the throw so this path also pairs with the entry
    // i.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14004);
    throw exception;
  }
}
