/*
 * Binds the layout_app_be_overdue layout, a LinearLayout root holding two TextViews. inflate
 * creates the views and passes the root to bind. bind finds both children by id and builds the
 * immutable binding, or throws naming the first one missing.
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

public final class LayoutAppBeOverdueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppNameOverdue;

  @NonNull
  public final TextView tvAppTimeOverdue;

  private LayoutAppBeOverdueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppNameOverdue, @NonNull TextView tvAppTimeOverdue) {
    this.rootView = rootView;
    this.tvAppNameOverdue = tvAppNameOverdue;
    this.tvAppTimeOverdue = tvAppTimeOverdue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13679);
    LinearLayout value = this.rootView;
    AppMethodBeat.o(13679);
    return value;
  }

  @NonNull
  public static LayoutAppBeOverdueBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13665);
    LayoutAppBeOverdueBinding value = inflate(inflater, null, false);
    AppMethodBeat.o(13665);
    return value;
  }

  /**
   * The root is never attached during inflation. It is added to parent only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static LayoutAppBeOverdueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13668);
    View root = inflater.inflate(R.layout.layout_app_be_overdue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutAppBeOverdueBinding value1 = bind(root);
    AppMethodBeat.o(13668);
    return value1;
  }

  @NonNull
  public static LayoutAppBeOverdueBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13675);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, so if both TextViews are missing only
    // tv_app_name_overdue is reported.
    missingId: {
      id = R.id.tv_app_name_overdue;
      TextView tvAppNameOverdue = rootView.findViewById(id);
      if (tvAppNameOverdue == null) {
        break missingId;
      }

      id = R.id.tv_app_time_overdue;
      TextView tvAppTimeOverdue = rootView.findViewById(id);
      if (tvAppTimeOverdue == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException before the binding exists.
      LayoutAppBeOverdueBinding value3 = new LayoutAppBeOverdueBinding((LinearLayout) rootView,
              tvAppNameOverdue, tvAppTimeOverdue);
      AppMethodBeat.o(13675);
      return value3;
    }
    // id still holds the failed lookup, so its resource name goes into the exception message. The
    // closing AppMethodBeat call runs before the throw, just as it does before the normal return.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13675);
    throw exception;
  }
}
