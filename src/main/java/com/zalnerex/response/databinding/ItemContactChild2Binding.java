/*
 * Binds the item_contact_child2 layout, a ConstraintLayout holding an AppCompatImageView and an
 * AppCompatTextView. inflate builds the view tree and passes its root to bind, which looks up
 * iv_contact_avatar and then tv_contact_name. bind throws a NullPointerException naming the first
 * one missing; otherwise it wraps both views and the root in a holder of final references.
 */
package com.zalnerex.response.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemContactChild2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivContactAvatar;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  @Override
  public View getRoot() {
    // Delegates to getRootLayout, which returns the same ConstraintLayout with its concrete type.
    AppMethodBeat.i(13568);
    ConstraintLayout constraintLayout = getRootLayout();
    AppMethodBeat.o(13568);
    return constraintLayout;
  }

  private ItemContactChild2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivContactAvatar, @NonNull AppCompatTextView tvContactName) {
    this.rootView = rootView;
    this.ivContactAvatar = ivContactAvatar;
    this.tvContactName = tvContactName;
  }

  public ConstraintLayout getRootLayout() {
      return rootView;
  }

  @NonNull
  public static ItemContactChild2Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13553);
    ItemContactChild2Binding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(13553);
    return inflate;
  }

  @NonNull
  public static ItemContactChild2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13555);
    // Attachment is manual: the inflater gets attachToRoot false and parent is used only for
    // layout parameters, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_child2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemContactChild2Binding bind = bind(root);
    AppMethodBeat.o(13555);
    return bind;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemContactChild2Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(13565);
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.iv_contact_avatar;
      // The generic findViewById result is checked against AppCompatImageView on assignment, so a
      // view of another class under this ID throws ClassCastException rather than the missing-view
      // error.
      AppCompatImageView ivContactAvatar = rootView.findViewById(id);
      if (ivContactAvatar == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      ItemContactChild2Binding rst = new ItemContactChild2Binding((ConstraintLayout) rootView,
          ivContactAvatar, tvContactName);
      AppMethodBeat.o(13565);
      return rst;
    }
    // Reached only after a break, with id holding the absent view's ID; o is called before the
    // throw so the trace pair opened at entry is closed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13565);
    throw nullPointerException;
  }
}
