/*
 * Binds the pop_edit_pattern layout, a LinearLayout root containing a FrameLayout flAdd and two
 * text views, tvAdd and tvEdit. inflate builds the view tree and passes it to bind. bind looks up
 * the three ids in order and constructs the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class PopEditPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEdit;

  private PopEditPatternBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdd,
      @NonNull TextView tvAdd, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13713);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13713);
    return root;
  }

  @NonNull
  public static PopEditPatternBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13704);
    PopEditPatternBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(13704);
    return binding;
  }

  @NonNull
  public static PopEditPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13705);
    // attachToRoot is false so a given parent only supplies layout params. The view is added to it
    // below when attachToParent is true.
    View view = inflater.inflate(R.layout.pop_edit_pattern, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }

    PopEditPatternBinding binding = bind(view);
    AppMethodBeat.o(13705);
    return binding;
  }

  @NonNull
  public static PopEditPatternBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13710);
    // Lookups run fl_add, tv_add, tv_edit, and id is advanced before each. If fl_add and tv_add
    // exist but tv_edit does not, id holds R.id.tv_edit at the throw.
    int id = R.id.fl_add;
    FrameLayout flAdd = (FrameLayout) rootView.findViewById(R.id.fl_add);
    if(flAdd != null) {
      // Same id as tvAdd in PatternSearchItemBinding.
      id = R.id.tv_add;
      TextView tvAdd = (TextView) rootView.findViewById(R.id.tv_add);
      if(tvAdd != null) {
        id = R.id.tv_edit;
        TextView tvEdit = (TextView) rootView.findViewById(R.id.tv_edit);
        if(tvEdit != null) {
          // The root cast requires a LinearLayout, and arguments follow the lookup order.
          PopEditPatternBinding binding = new PopEditPatternBinding((LinearLayout) rootView, flAdd, tvAdd, tvEdit);
          AppMethodBeat.o(13710);
          return binding;
        }
      }
    }

    // Only a null lookup reaches here. The resource name of the last id attempted goes into the
    // NullPointerException message.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: " + missingId1);
    AppMethodBeat.o(13710);
    throw e;
  }
}
