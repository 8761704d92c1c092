/*
 * Wraps the activity_habit_task_info layout: the static inflate methods build the view tree and
 * always finish in bind, which finds each required child by id and passes it to the private
 * constructor. As a result, every public field of a returned binding is non-null. The one-argument
 * inflate delegates to the three-argument one, so lookups and the missing-view check happen only
 * in bind. Each static method and getRoot is wrapped in AppMethodBeat.i and AppMethodBeat.o trace
 * calls that share one id, on the throwing path of bind as well.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.business.good_habit.EventIconView;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityHabitTaskInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final EventIconView eivTaskIc;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final RegularTitleBar rbTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final ConstraintLayout viewBgTask;

  private ActivityHabitTaskInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View dividerLine, @NonNull EventIconView eivTaskIc, @NonNull ImageView ivTask,
      @NonNull RegularTitleBar rbTitle, @NonNull TextView tvDescription,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskStatus, @NonNull TextView tvTaskTime,
      @NonNull ConstraintLayout viewBgTask) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.eivTaskIc = eivTaskIc;
    this.ivTask = ivTask;
    this.rbTitle = rbTitle;
    this.tvDescription = tvDescription;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
    this.tvTaskTime = tvTaskTime;
    this.viewBgTask = viewBgTask;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    AppMethodBeat.i(13902);
      LinearLayoutCompat root = rootView;
      AppMethodBeat.o(13902);
      return root;
  }

  @NonNull
  public static ActivityHabitTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13464);
      // With no parent, the inflater has no container to build LayoutParams from, so the root's
      // own layout_ attributes are not applied.
      ActivityHabitTaskInfoBinding binding = inflate(inflater, null, false);
      AppMethodBeat.o(13464);
      return binding;
  }

  @NonNull
  public static ActivityHabitTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13468);
      // attachToRoot is false even when attaching, so the returned view is the layout root rather
      // than the parent. The parent, if given, only shapes the root's layout params.
      View root = inflater.inflate(R.layout.activity_habit_task_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityHabitTaskInfoBinding binding = bind(root);
      AppMethodBeat.o(13468);
      return binding;
  }

  @NonNull
  public static ActivityHabitTaskInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13482);
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null ends the block, so when several views
      // are absent only the first one here is reported.
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.eiv_task_ic;
      EventIconView eivTaskIc = rootView.findViewById(id);
      if (eivTaskIc == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.rb_title;
      RegularTitleBar rbTitle = rootView.findViewById(id);
      if (rbTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = rootView.findViewById(id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = rootView.findViewById(id);
      if (tvTaskTime == null) {
        break missingId;
      }

      id = R.id.view_bg_task;
      ConstraintLayout viewBgTask = rootView.findViewById(id);
      if (viewBgTask == null) {
        break missingId;
      }

      // Reached only if all nine lookups returned a view.
      ActivityHabitTaskInfoBinding binding = new ActivityHabitTaskInfoBinding((LinearLayoutCompat) rootView,
          dividerLine, eivTaskIc, ivTask, rbTitle, tvDescription, tvTaskName, tvTaskStatus,
          tvTaskTime, viewBgTask);
      AppMethodBeat.o(13482);
      return binding;
    }
    // Turns the int id into its full resource name. For example, an absent tv_task_time is
    // reported by its package-qualified id/tv_task_time name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace section before throwing, so the i and o calls stay paired on the failure
    // path.
    AppMethodBeat.o(13482);
    throw e;
  }
}
