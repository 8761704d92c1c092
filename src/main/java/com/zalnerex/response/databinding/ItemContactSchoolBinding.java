/*
 * Binds the item_contact_school layout, whose root is a RelativeLayout, to a single typed field
 * for the school text view. Both inflate overloads lead into bind, which requires tv_school to be
 * present. If it is missing, bind throws a NullPointerException naming that ID. The trace span is
 * closed on both the return path and the throw path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactSchoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSchool;

  private ItemContactSchoolBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13055);
    ItemContactSchoolBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13055);
    return binding;
  }

  @NonNull
  public static ItemContactSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(13060);
    // parent provides layout parameters only; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_contact_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactSchoolBinding binding = bind(root);
    AppMethodBeat.o(13060);
    return binding;

  }

  @NonNull
  public static ItemContactSchoolBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13071);
    int id;
    missingId: {
      // This is the only required child, so any missing-view failure from bind names tv_school.
      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(R.id.tv_school);
      if (tvSchool == null) {
        break missingId;
      }

      // This root is cast to RelativeLayout rather than ConstraintLayout, and the cast throws a
      // ClassCastException if the layout's root differs.
      ItemContactSchoolBinding binding = new ItemContactSchoolBinding((RelativeLayout) rootView,
          tvSchool);
      AppMethodBeat.o(13071);
      return binding;
    }
    // getResourceName renders the ID as "package:id/tv_school" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13071);
    throw e;
  }
}
