/*
 * Bundles the fragment_app_service_learn layout, whose LinearLayout root must contain one TextView
 * with id tv_tip. inflate inflates without attaching, optionally adds the root to the parent, and
 * passes it to bind. bind returns a binding, or throws a NullPointerException naming tv_tip when
 * that view is missing. getRoot and the static methods bracket their bodies with AppMethodBeat.i
 * and o on a shared number.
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

public final class FragmentAppServiceLearnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  private FragmentAppServiceLearnBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(12884);
    LinearLayout root = rootView;
    AppMethodBeat.o(12884);
    return root;
  }

  @NonNull
  public static FragmentAppServiceLearnBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12870);
    FragmentAppServiceLearnBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(12870);
    return bind;
  }

  @NonNull
  public static FragmentAppServiceLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12875);
    // attachToParent is false so that the call returns the layout root for bind; when the caller
    // asks to attach, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_app_service_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAppServiceLearnBinding bind1 = bind(root);
    AppMethodBeat.o(12875);
    return bind1;
  }

  @NonNull
  public static FragmentAppServiceLearnBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12881);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after tv_tip is found, so a root of another type
      // throws ClassCastException rather than the missing-id exception.
      FragmentAppServiceLearnBinding bind = new FragmentAppServiceLearnBinding((LinearLayout) rootView,
          tvTip);
      AppMethodBeat.o(12881);
      return bind;
    }
    // tv_tip is the only lookup, so id always equals R.id.tv_tip when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(12881);
    throw e;
  }
}
