/*
 * Binds the pattern_search_item layout by locating an icon image and two text views under a
 * ConstraintLayout root and keeping them as final fields. Both inflate overloads end in bind. Only
 * bind calls the private constructor, so every instance holds all three children. Each method
 * pairs an AppMethodBeat.i call with an AppMethodBeat.o call using the same number. The o call
 * runs before every return and before the throw, so no path leaves an i call unmatched.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class PatternSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvName;

  private PatternSearchItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvAdd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(12991);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(12991);
    return root;
  }

  @NonNull
  public static PatternSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12977);
    PatternSearchItemBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(12977);
    return binding;
  }

  @NonNull
  public static PatternSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12984);
    // attachToRoot is passed as false on purpose. A non-null parent still supplies layout params
    // for the root, and the view is added to that parent only in the separate step below.
    View view = inflater.inflate(R.layout.pattern_search_item, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PatternSearchItemBinding binding = bind(view);
    AppMethodBeat.o(12984);
    return binding;
  }

  @NonNull
  public static PatternSearchItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12988);
    // id is advanced before each lookup so the error names the first view not found. For example,
    // if iv_icon is found but tv_add is not, id holds R.id.tv_add when control falls through.
    int id = R.id.iv_icon;
    ImageView ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
    if(ivIcon != null) {
      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(R.id.tv_add);
      if(tvAdd != null) {
        // tv_name is resolved through com.xh.letterpar.R, not this module's R. The same id is used
        // both for the lookup and for the error message.
        id = com.xh.letterpar.R.id.tv_name;
        TextView tvName = (TextView) rootView.findViewById(com.xh.letterpar.R.id.tv_name);
        if(tvName != null) {
          // The cast requires the layout root to be a ConstraintLayout; any other root type throws
          // ClassCastException here.
          PatternSearchItemBinding binding = new PatternSearchItemBinding((ConstraintLayout) rootView, ivIcon, tvAdd, tvName);
          AppMethodBeat.o(12988);
          return binding;
        }
      }
    }

    // Reached only when a lookup returned null. The resource name of the id recorded above becomes
    // the NullPointerException message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId1);
    AppMethodBeat.o(12988);
    throw e;
  }
}
