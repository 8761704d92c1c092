/*
 * Binds the fragment_study_plan layout to typed fields: a banner, two linear layouts, a list, a
 * swipe-refresh container and four text views, all under a ConstraintLayout root. inflate builds
 * the tree and passes its root to bind. bind looks up each of the nine children by ID in field
 * order and calls the constructor only after all are found, so a returned binding has no null
 * fields. A missing child ends binding with a NullPointerException that names its ID.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.service.widget.MyBanner;

public final class FragmentStudyPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyBanner banner;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rcContent;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvHabit;

  @NonNull
  public final TextView tvLiterary;

  @NonNull
  public final TextView tvReading;

  private FragmentStudyPlanBinding(@NonNull ConstraintLayout rootView, @NonNull MyBanner banner,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llTop, @NonNull RecyclerView rcContent,
      @NonNull SwipeRefreshLayout refreshView, @NonNull TextView tvCourse,
      @NonNull TextView tvHabit, @NonNull TextView tvLiterary, @NonNull TextView tvReading) {
    this.rootView = rootView;
    this.banner = banner;
    this.llEmpty = llEmpty;
    this.llTop = llTop;
    this.rcContent = rcContent;
    this.refreshView = refreshView;
    this.tvCourse = tvCourse;
    this.tvHabit = tvHabit;
    this.tvLiterary = tvLiterary;
    this.tvReading = tvReading;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(14157);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(14157);
    return root;
  }

  @NonNull
  public static FragmentStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14133);
    // With a null parent and attach false, the root stays detached and keeps no container layout
    // params.
    FragmentStudyPlanBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14133);
    return binding;
  }

  @NonNull
  public static FragmentStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14136);
    // The inflater never attaches the root. When attachToParent is true, the root is added here by
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentStudyPlanBinding binding = bind(root);
    AppMethodBeat.o(14136);
    return binding;
  }

  @NonNull
  public static FragmentStudyPlanBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14154);
    // Holds the ID being looked up, so after a break it names the first view that was missing.
    int id;
    missingId: {
      id = R.id.banner;
      // The assignment relies on the generic return type of findViewById, so a view of another
      // class under this ID fails with ClassCastException, not with the missing-view error.
      MyBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rc_content;
      RecyclerView rcContent = rootView.findViewById(id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_habit;
      TextView tvHabit = rootView.findViewById(id);
      if (tvHabit == null) {
        break missingId;
      }

      id = R.id.tv_literary;
      TextView tvLiterary = rootView.findViewById(id);
      if (tvLiterary == null) {
        break missingId;
      }

      id = R.id.tv_reading;
      TextView tvReading = rootView.findViewById(id);
      if (tvReading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and it runs only after all nine
      // lookups succeeded.
      FragmentStudyPlanBinding binding = new FragmentStudyPlanBinding((ConstraintLayout) rootView,
          banner, llEmpty, llTop, rcContent, refreshView, tvCourse, tvHabit, tvLiterary, tvReading);
      AppMethodBeat.o(14154);
      return binding;
    }
    // For example, if tv_habit is absent, id still equals R.id.tv_habit here and the message names
    // tv_habit; later IDs such as tv_literary are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace section before throwing, keeping it paired with the entry call.
    AppMethodBeat.o(14154);
    throw e;
  }
}
