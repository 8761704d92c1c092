/*
 * Binds item_add_new_rule, a layout whose root is itself a TextView. As a result the single field
 * tvAddNewRule and rootView point at the same view. inflate produces that view, and bind wraps it
 * without any ID lookup.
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

public final class ItemAddNewRuleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAddNewRule;

  private ItemAddNewRuleBinding(@NonNull TextView rootView, @NonNull TextView tvAddNewRule) {
    this.rootView = rootView;
    this.tvAddNewRule = tvAddNewRule;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(13677);
    TextView varView = this.rootView;
    AppMethodBeat.o(13677);
    return varView;
  }

  @NonNull
  public static ItemAddNewRuleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13666);
    ItemAddNewRuleBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(13666);
    return varView;
  }

  @NonNull
  public static ItemAddNewRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13670);
    // Attaching is never left to the inflater; a true attachToParent with a null parent ends in
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_add_new_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAddNewRuleBinding varView = bind(root);
    AppMethodBeat.o(13670);
    return varView;
  }

  @NonNull
  public static ItemAddNewRuleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13673);
    // Unlike the ID-based bindings, this is the only error check; it names the parameter and
    // closes the trace pair before throwing.
    if (rootView == null) {
      NullPointerException varNpe = new NullPointerException("rootView");
      AppMethodBeat.o(13673);
      throw varNpe;
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvAddNewRule = (TextView) rootView;

    ItemAddNewRuleBinding varView = new ItemAddNewRuleBinding((TextView) rootView, tvAddNewRule);
    AppMethodBeat.o(13673);
    return varView;
  }
}
