/*
 * Binds the activity_handle_complaint layout. inflate creates the LinearLayout root and always
 * routes through bind, which finds the title bar and three text views by id and passes them to the
 * private constructor. If any of them is absent, bind throws a NullPointerException naming it, so
 * a returned instance holds four non-null child views plus the root.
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

public final class ActivityHandleComplaintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularTitleBar sessionListTitleBar;

  @NonNull
  public final TextView tvKnowFirstContent;

  @NonNull
  public final TextView tvKnowSecondContent;

  @NonNull
  public final TextView tvPleaseKnow;

  private ActivityHandleComplaintBinding(@NonNull LinearLayout rootView,
      @NonNull RegularTitleBar sessionListTitleBar, @NonNull TextView tvKnowFirstContent,
      @NonNull TextView tvKnowSecondContent, @NonNull TextView tvPleaseKnow) {
    this.rootView = rootView;
    this.sessionListTitleBar = sessionListTitleBar;
    this.tvKnowFirstContent = tvKnowFirstContent;
    this.tvKnowSecondContent = tvKnowSecondContent;
    this.tvPleaseKnow = tvPleaseKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13134);
      LinearLayout root = rootView;
      AppMethodBeat.o(13134);
      return root;
  }

  @NonNull
  public static ActivityHandleComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13116);
      // Convenience form with no parent and no attaching, so the root gets no parent-derived
      // layout params.
      ActivityHandleComplaintBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(13116);
      return binding;
  }

  @NonNull
  public static ActivityHandleComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13120);
      // The parent, when given, only supplies layout params here. Attaching is done separately
      // below, so inflate returns the layout root, not the parent.
      View root = inflater.inflate(R.layout.activity_handle_complaint, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityHandleComplaintBinding binding = bind(root);
      AppMethodBeat.o(13120);
      return binding;
  }

  @NonNull
  public static ActivityHandleComplaintBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13132);
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checks run in this order and stop at the first null, so the error names only that first
      // absent view.
      id = R.id.session_list_title_bar;
      RegularTitleBar sessionListTitleBar = rootView.findViewById(id);
      if (sessionListTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_know_first_content;
      TextView tvKnowFirstContent = rootView.findViewById(id);
      if (tvKnowFirstContent == null) {
        break missingId;
      }

      id = R.id.tv_know_second_content;
      TextView tvKnowSecondContent = rootView.findViewById(id);
      if (tvKnowSecondContent == null) {
        break missingId;
      }

      id = R.id.tv_please_know;
      TextView tvPleaseKnow = rootView.findViewById(id);
      if (tvPleaseKnow == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point.
      ActivityHandleComplaintBinding binding = new ActivityHandleComplaintBinding((LinearLayout) rootView,
          sessionListTitleBar, tvKnowFirstContent, tvKnowSecondContent, tvPleaseKnow);
      AppMethodBeat.o(13132);
      return binding;
    }
    // The resource name lookup gives a readable name, such as the package-qualified
    // id/tv_please_know, instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13132);
    throw e;
  }
}
