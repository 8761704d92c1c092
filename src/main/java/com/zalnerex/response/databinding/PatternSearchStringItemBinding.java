/*
 * Binds the pattern_search_string_item layout, whose only required child is a single text view
 * under a ConstraintLayout root. inflate builds the view, optionally adds it to a parent, and
 * hands it to bind. bind either wraps the root and the text view in a new binding or throws a
 * NullPointerException naming the missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class PatternSearchStringItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private PatternSearchStringItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13234);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(13234);
    return root;
  }

  @NonNull
  public static PatternSearchStringItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13222);
    PatternSearchStringItemBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(13222);
    return binding;
  }

  @NonNull
  public static PatternSearchStringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13224);
    // The parent, when given, only supplies layout params during inflation; attachment happens
    // separately on the next line.
    View view = inflater.inflate(R.layout.pattern_search_string_item, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PatternSearchStringItemBinding binding = bind(view);
    AppMethodBeat.o(13224);
    return binding;
  }

  @NonNull
  public static PatternSearchStringItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13231);
    // The id comes from com.xh.letterpar.R, the same class PatternSearchItemBinding uses for its
    // tvName lookup.
    TextView tvName = (TextView) rootView.findViewById(com.xh.letterpar.R.id.tv_name);
    // With a single required child there is no running id variable, so the failure branch names
    // tv_name directly.
    if(tvName == null) {
      String missingId = rootView.getResources().getResourceName(com.xh.letterpar.R.id.tv_name);
      NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId);
      AppMethodBeat.o(13231);
      throw e;
    } else {
      // The cast requires a ConstraintLayout root. AppMethodBeat.o is called on both branches so
      // the i call at entry is always matched.
      PatternSearchStringItemBinding binding = new PatternSearchStringItemBinding((ConstraintLayout) rootView, tvName);
      AppMethodBeat.o(13231);
      return binding;
    }
  }
}
