/*
 * Binds layout_forbid_time: a LinearLayout root with a SwipeRecyclerView list and a TextView.
 * inflate builds the tree and optionally attaches it. bind checks list_time, then tv_add_new_time,
 * returning the binding or throwing a NullPointerException with the first missing id's name.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class LayoutForbidTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView listTime;

  @NonNull
  public final TextView tvAddNewTime;

  private LayoutForbidTimeBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView listTime, @NonNull TextView tvAddNewTime) {
    this.rootView = rootView;
    this.listTime = listTime;
    this.tvAddNewTime = tvAddNewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13872);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13872);
    return root;
  }

  @NonNull
  public static LayoutForbidTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13861);
    LayoutForbidTimeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13861);
    return binding;
  }

  @NonNull
  public static LayoutForbidTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13866);
    // With attach false the inflater returns this layout's root and parent, if given, only lends
    // layout params. addView attaches the root when attachToParent is true, so parent cannot be
    // null in that case.
    View root = inflater.inflate(R.layout.layout_forbid_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutForbidTimeBinding binding = bind(root);
    AppMethodBeat.o(13866);
    return binding;
  }

  @NonNull
  public static LayoutForbidTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13871);
    // id of the view currently looked up, reported if it is missing
    int id;
    // Each id is stored before its lookup; on a null result the break leaves id on the missing
    // view, e.g. list_time if the list is absent, even when tv_add_new_time is missing too.
    missingId: {
    id = R.id.list_time;
    SwipeRecyclerView listTime = rootView.findViewById(R.id.list_time);
    if (listTime == null) break missingId;
    id = R.id.tv_add_new_time;
    TextView tvAddNewTime = rootView.findViewById(R.id.tv_add_new_time);
    if (tvAddNewTime == null) break missingId;
    // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
    LayoutForbidTimeBinding binding = new LayoutForbidTimeBinding((LinearLayout) rootView, listTime, tvAddNewTime);
    AppMethodBeat.o(13871);
    return binding;
    }
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(13871);
  throw exception;}
}
