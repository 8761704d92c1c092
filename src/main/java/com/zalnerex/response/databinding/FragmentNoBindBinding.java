/*
 * Binds the fragment_no_bind layout, a LinearLayout root with a RegularTitleBar and two TextViews
 * beneath it. inflate creates the tree and calls bind, which resolves the three ids in order and
 * throws a NullPointerException naming the first one missing. AppMethodBeat.i and o wrap each
 * static method, and o runs on both the return and the throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class FragmentNoBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RegularTitleBar from the app's widget package; the layout must place that type or a subclass
   * at nobind_titleBar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RegularTitleBar nobindTitleBar;

  @NonNull
  public final TextView tvGotoBind;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; only bind creates instances, after it has checked all three children.
   */
  private FragmentNoBindBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTitleBar nobindTitleBar, @NonNull TextView tvGotoBind,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.nobindTitleBar = nobindTitleBar;
    this.tvGotoBind = tvGotoBind;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoBindBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12945);
    FragmentNoBindBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12945);
    return binding;
  }

  @NonNull
  public static FragmentNoBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12953);
    // Never attaches through the inflater; attaching is done only by the addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_no_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentNoBindBinding binding = bind(root);
    AppMethodBeat.o(12953);
    return binding;
  }

  @NonNull
  public static FragmentNoBindBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12960);
    // Each lookup records its id first, so a missing view breaks out with the id to report.
    int id;
    missingId: {
      id = R.id.nobind_titleBar;
      RegularTitleBar nobindTitleBar = rootView.findViewById(R.id.nobind_titleBar);
      if (nobindTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_goto_bind;
      TextView tvGotoBind = rootView.findViewById(R.id.tv_goto_bind);
      if (tvGotoBind == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      FragmentNoBindBinding binding = new FragmentNoBindBinding((LinearLayout) rootView,
          nobindTitleBar, tvGotoBind, tvTip);
      AppMethodBeat.o(12960);
      return binding;
    }
    // Converts the id of the first missing view to its resource name for the message; if both
    // tv_goto_bind and tv_tip are absent, the message names tv_goto_bind.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12960);
    throw npe;
  }
}
