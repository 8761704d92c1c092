/*
 * Holds only the root of a dialog layout, a TopRadiusLinearLayout, and looks up no child views.
 * inflate creates the view and hands it to bind, which rejects null, casts the view and wraps it.
 * getRoot returns that same view, bracketed by matching AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class DialogRequestFriendBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  private DialogRequestFriendBinding(@NonNull TopRadiusLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(14073);
    TopRadiusLinearLayout root = this.rootView;
    AppMethodBeat.o(14073);
    return root;
  }

  @NonNull
  public static DialogRequestFriendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14059);
    DialogRequestFriendBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14059);
    return binding;
  }

  @NonNull
  public static DialogRequestFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14064);
    View root = inflater.inflate(R.layout.dialog_request_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogRequestFriendBinding binding = bind(root);
    AppMethodBeat.o(14064);
    return binding;
  }

  @NonNull
  public static DialogRequestFriendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14070);
    // There are no ids to report here, so a null root is rejected up front with the message
    // rootView instead of failing at the cast. AppMethodBeat.o runs before the throw to keep the
    // pair matched.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(14070);
      throw exception;
    }

    // Any root that is not a TopRadiusLinearLayout fails this cast with a ClassCastException.
    DialogRequestFriendBinding binding = new DialogRequestFriendBinding((TopRadiusLinearLayout) rootView);
    AppMethodBeat.o(14070);
    return binding;
  }
}
