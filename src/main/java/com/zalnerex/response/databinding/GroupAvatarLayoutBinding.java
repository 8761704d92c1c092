/*
 * Binds group_avatar_layout, whose ConstraintLayout root holds four WidthDensityTextView children.
 * inflate turns the layout into views and passes the root to bind. bind casts the root, finds wtv1
 * to wtv4 in that order and builds the binding, or throws NullPointerException naming the first ID
 * not found. The entry and exit of every method are marked by AppMethodBeat.i and AppMethodBeat.o
 * calls with a shared number.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.WidthDensityTextView;

public final class GroupAvatarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout groupHeadPortraitLayout;

  @NonNull
  public final WidthDensityTextView wtv1;

  @NonNull
  public final WidthDensityTextView wtv2;

  @NonNull
  public final WidthDensityTextView wtv3;

  @NonNull
  public final WidthDensityTextView wtv4;

  private GroupAvatarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupHeadPortraitLayout, @NonNull WidthDensityTextView wtv1,
      @NonNull WidthDensityTextView wtv2, @NonNull WidthDensityTextView wtv3,
      @NonNull WidthDensityTextView wtv4) {
    this.rootView = rootView;
    this.groupHeadPortraitLayout = groupHeadPortraitLayout;
    this.wtv1 = wtv1;
    this.wtv2 = wtv2;
    this.wtv3 = wtv3;
    this.wtv4 = wtv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(14142);
    ConstraintLayout varView = this.rootView;
    AppMethodBeat.o(14142);
    return varView;
  }

  @NonNull
  public static GroupAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14123);
    // Null parent and no attach, so the root comes back detached and without layout params derived
    // from a parent.
    GroupAvatarLayoutBinding varView = inflate(inflater, null, false);
    AppMethodBeat.o(14123);
    return varView;
  }

  @NonNull
  public static GroupAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14129);
    // The inflater is never told to attach; when attachToParent is true the root is added by hand,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.group_avatar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    GroupAvatarLayoutBinding varView = bind(root);
    AppMethodBeat.o(14129);
    return varView;
  }

  @NonNull
  public static GroupAvatarLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14138);
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails here with
      // ClassCastException even when all four children exist.
      ConstraintLayout groupHeadPortraitLayout = (ConstraintLayout) rootView;

      id = R.id.wtv1;
      WidthDensityTextView wtv1 = rootView.findViewById(id);
      if (wtv1 == null) {
        break missingId;
      }

      id = R.id.wtv2;
      WidthDensityTextView wtv2 = rootView.findViewById(id);
      if (wtv2 == null) {
        break missingId;
      }

      id = R.id.wtv3;
      WidthDensityTextView wtv3 = rootView.findViewById(id);
      if (wtv3 == null) {
        break missingId;
      }

      id = R.id.wtv4;
      WidthDensityTextView wtv4 = rootView.findViewById(id);
      if (wtv4 == null) {
        break missingId;
      }

      GroupAvatarLayoutBinding varView = new GroupAvatarLayoutBinding((ConstraintLayout) rootView,
          groupHeadPortraitLayout, wtv1, wtv2, wtv3, wtv4);
      AppMethodBeat.o(14138);
      return varView;
    }
    // Example: if wtv1 and wtv2 are found but wtv3 is not, id is R.id.wtv3, wtv4 is never searched
    // for, and the message ends in wtv3's full resource name, of the form package:id/wtv3.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException varNpe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(14138);
    throw varNpe;
  }
}
