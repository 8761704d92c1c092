/*
 * Holds direct references to the add button, list and title bar of the activity_bind_student_list
 * layout. The inflate overloads build that layout and pass its root to bind. bind finds the three
 * children by id and, if one is missing, throws a NullPointerException naming the first missing
 * one instead of returning an instance. getRoot returns the RelativeLayout that bind was given.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityBindStudentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RegularTitleBar titleBar;

  private ActivityBindStudentListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAdd, @NonNull RecyclerView rvList, @NonNull RegularTitleBar titleBar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13774);
    final RelativeLayout result = rootView;
    AppMethodBeat.o(13774);
    return result;
  }

  @NonNull
  public static ActivityBindStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13762);
    final ActivityBindStudentListBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13762);
    return result;
  }

  @NonNull
  public static ActivityBindStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13768);
    // Inflates without attaching and adds the root by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    final ActivityBindStudentListBinding result = bind(root);
    AppMethodBeat.o(13768);
    return result;
  }

  @NonNull
  public static ActivityBindStudentListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13772);
    // Looks up every required view; the first missing one ends the block and is reported below.
    int id;
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // rv_list is read from the com.xh.letterpar R class, not from this package's R, so that id
      // must resolve to the RecyclerView in this layout for the lookup to succeed.
      id = com.xh.letterpar.R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RegularTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other view type fails here with a
      // ClassCastException even after all three lookups succeed.
      ActivityBindStudentListBinding result = new ActivityBindStudentListBinding((RelativeLayout) rootView,
          btnAdd, rvList, titleBar);
      AppMethodBeat.o(13772);
      return result;
    }
    // id still holds the lookup that failed, for example title_bar when only the title bar is
    // absent, and getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    final NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13772);
    throw nullPointerException;
  }
}
