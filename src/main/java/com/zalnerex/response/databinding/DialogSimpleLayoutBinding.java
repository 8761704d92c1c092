/*
 * Binds the views of dialog_simple_layout, a FrameLayout root with title, message, cancel and
 * confirm text views, two dividers and two containers, to public final fields. Both inflate
 * overloads go through bind. bind looks up the nine children by ID in a fixed order and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first ID it could not find. Every public method pairs AppMethodBeat.i with an o call of the same
 * number on each way out.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.WidthDensityTextView;

public final class DialogSimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout insideContainer;

  @NonNull
  public final LinearLayout llBottomOperation;

  @NonNull
  public final FrameLayout outsideContainer;

  /**
   * The four text fields are WidthDensityTextView rather than TextView, so any code that replaces
   * or casts them must use that type.
   */
  @NonNull
  public final WidthDensityTextView tvCancel;

  @NonNull
  public final WidthDensityTextView tvConfirm;

  @NonNull
  public final WidthDensityTextView tvMessage;

  @NonNull
  public final WidthDensityTextView tvTitle;

  @NonNull
  public final View viewHorizontalDivider;

  @NonNull
  public final View viewVerticalDivider;

  /**
   * Reachable only from bind, so every field below is guaranteed non-null once an instance exists.
   */
  private DialogSimpleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout insideContainer, @NonNull LinearLayout llBottomOperation,
      @NonNull FrameLayout outsideContainer, @NonNull WidthDensityTextView tvCancel,
      @NonNull WidthDensityTextView tvConfirm, @NonNull WidthDensityTextView tvMessage,
      @NonNull WidthDensityTextView tvTitle, @NonNull View viewHorizontalDivider,
      @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.insideContainer = insideContainer;
    this.llBottomOperation = llBottomOperation;
    this.outsideContainer = outsideContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewHorizontalDivider = viewHorizontalDivider;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root unchanged. The o call must run before the return, which is why
    // the value goes through a local first.
    AppMethodBeat.i(13150);
    FrameLayout root = rootView;
    AppMethodBeat.o(13150);
    return root;
  }

  @NonNull
  public static DialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13126);
    // The short form, with no parent and no attaching. The root's layout_ attributes are dropped,
    // and the caller decides where the view goes.
    DialogSimpleLayoutBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(13126);
    return result;
  }

  @NonNull
  public static DialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13133);
    // attachToRoot is always false here, so inflate returns the layout root itself, while a
    // non-null parent still supplies LayoutParams. Attaching happens in the next step only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_simple_layout, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    DialogSimpleLayoutBinding result = bind(root);
    AppMethodBeat.o(13133);
    return result;
  }

  @NonNull
  public static DialogSimpleLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13147);
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. For
    // example, a layout lacking tv_message breaks out with id equal to R.id.tv_message, and
    // tv_title and both dividers are never searched for.
    missingId: {
      id = R.id.inside_container;
      LinearLayout insideContainer = rootView.findViewById(id);
      if (insideContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_operation;
      LinearLayout llBottomOperation = rootView.findViewById(id);
      if (llBottomOperation == null) {
        break missingId;
      }

      id = R.id.outside_container;
      FrameLayout outsideContainer = rootView.findViewById(id);
      if (outsideContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      WidthDensityTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      WidthDensityTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      WidthDensityTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      WidthDensityTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_horizontal_divider;
      View viewHorizontalDivider = rootView.findViewById(id);
      if (viewHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = rootView.findViewById(id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // Reached only after all nine views were found. The root must really be a FrameLayout, or
      // the cast throws.
      DialogSimpleLayoutBinding obj = new DialogSimpleLayoutBinding((FrameLayout) rootView,
          insideContainer, llBottomOperation, outsideContainer, tvCancel, tvConfirm, tvMessage,
          tvTitle, viewHorizontalDivider, viewVerticalDivider);
      AppMethodBeat.o(13147);
      return obj;
    }
    // Converts the failing numeric ID into its resource name for the message. The closing o call
    // precedes the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13147);
    throw e;
  }
}
