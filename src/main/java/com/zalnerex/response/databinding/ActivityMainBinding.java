/*
 * Binds the root, bottom navigation view, fragment container and error tip of
 * R.layout.activity_main to typed fields. inflate builds the layout and passes its root to bind.
 * bind looks up the child views and throws a NullPointerException naming the first id it cannot
 * find. The root LinearLayout is exposed both through getRoot and as the public parentView field.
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
import com.zalnerex.response.widget.BottomNavigateView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigateView bnv;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as rootView; bind fills it from the cast root rather than from a lookup, so it can
   * never be the missing view.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView tvErrorTip;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigateView bnv,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout parentView,
      @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.bnv = bnv;
    this.fragmentContainer = fragmentContainer;
    this.parentView = parentView;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(13459);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(13459);
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13445);
    ActivityMainBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13445);
    return binding;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13450);
    // Inflates unattached and adds the root by hand, so the parent only supplies LayoutParams;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMainBinding binding = bind(root);
    AppMethodBeat.o(13450);
    return binding;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13457);
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bnv;
      BottomNavigateView bnv = rootView.findViewById(R.id.bnv);
      if (bnv == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup or null check here; a root that is not a LinearLayout fails this cast with
      // ClassCastException before tv_error_tip is looked up.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.tv_error_tip;
      TextView tvErrorTip = rootView.findViewById(R.id.tv_error_tip);
      if (tvErrorTip == null) {
        break missingId;
      }

      ActivityMainBinding binding = new ActivityMainBinding((LinearLayout) rootView, bnv,
          fragmentContainer, parentView, tvErrorTip);
      AppMethodBeat.o(13457);
      return binding;
    }
    // id holds the id whose lookup failed; for example, it is R.id.tv_error_tip when only the
    // error tip is absent, since bnv and fragment_container already passed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13457);
    throw exception;
  }
}
