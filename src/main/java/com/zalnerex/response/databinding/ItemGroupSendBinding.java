/*
 * Binds a layout whose root is a RelativeLayout holding one ImageView, giving typed access to
 * both. Both inflate overloads end in bind, which looks the image view up by ID and either builds
 * the binding or throws a NullPointerException naming the missing ID. The constructor is private,
 * so bind is the only way an instance is made.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemGroupSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemGroupSendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  /**
   * Returns the root. Each AppMethodBeat.i here is matched by
   * an o with the same number before returning.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(13075);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(13075);
    return root;
  }

  @NonNull
  public static ItemGroupSendBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13059);
    ItemGroupSendBinding binding = inflate(inflater, (ViewGroup)null, false);
    AppMethodBeat.o(13059);
    return binding;
  }

  @NonNull
  public static ItemGroupSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13065);
    // The inflater always gets attachToRoot false, so the parent only supplies layout parameters.
    // When attachToParent is true the view is added by hand below, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_group_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ItemGroupSendBinding binding = bind(root);
    AppMethodBeat.o(13065);
    return binding;
  }

  @NonNull
  public static ItemGroupSendBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13072);
    int id = R.id.iv_icon;
    ImageView ivIcon = rootView.findViewById(id);
    if (ivIcon == null) {
      // The message uses the resource name of the ID, so the exception names the missing view
      // rather than a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(13072);
      throw exception;
    } else {
      // The cast assumes the layout's root is a RelativeLayout; any other root type gives a
      // ClassCastException here.
      ItemGroupSendBinding binding = new ItemGroupSendBinding((RelativeLayout)rootView, ivIcon);
      AppMethodBeat.o(13072);
      return binding;
    }
  }
}
