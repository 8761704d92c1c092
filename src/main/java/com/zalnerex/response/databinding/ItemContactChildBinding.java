/*
 * Binds the views of the item_contact_child layout, whose root is a SwipeMenuView, to typed fields
 * so callers can reach them without their own lookups. Callers use one of the two inflate methods,
 * or call bind directly on a view that is already inflated. The two-argument inflate calls the
 * three-argument one, which inflates the layout, can attach it to a parent, and hands the root to
 * bind. bind looks up nine child views by ID, uses the root itself for svTop, and fails with the
 * name of the first ID it cannot find. Each method pairs an AppMethodBeat.i call with an
 * AppMethodBeat.o call carrying the same number on every exit.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.SwipeMenuView;

import me.next.tagview.TagCloudView;

public final class ItemContactChildBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object as svTop, because bind passes the root view
   * to the constructor for both.
   */
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final ConstraintLayout clContactName;

  @NonNull
  public final AppCompatImageView ivChoice;

  @NonNull
  public final AppCompatImageView ivContactAvatar;

  /**
   * This field is not a child found by ID; bind casts the root view itself into it.
   */
  @NonNull
  public final SwipeMenuView svTop;

  @NonNull
  public final TagCloudView tagView;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final AppCompatTextView tvContactName;

  @NonNull
  public final AppCompatTextView tvContactSchool;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final View viewMask;

  private ItemContactChildBinding(@NonNull SwipeMenuView rootView,
      @NonNull ConstraintLayout clContactName, @NonNull AppCompatImageView ivChoice,
      @NonNull AppCompatImageView ivContactAvatar, @NonNull SwipeMenuView svTop,
      @NonNull TagCloudView tagView, @NonNull TextView textDelete,
      @NonNull AppCompatTextView tvContactName, @NonNull AppCompatTextView tvContactSchool,
      @NonNull TextView tvHistory, @NonNull View viewMask) {
    this.rootView = rootView;
    this.clContactName = clContactName;
    this.ivChoice = ivChoice;
    this.ivContactAvatar = ivContactAvatar;
    this.svTop = svTop;
    this.tagView = tagView;
    this.textDelete = textDelete;
    this.tvContactName = tvContactName;
    this.tvContactSchool = tvContactSchool;
    this.tvHistory = tvHistory;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactChildBinding inflate(@NonNull LayoutInflater inflater) {
    // This enter call must be matched by the exit call below it before returning, so the trace
    // records one complete span.
    AppMethodBeat.i(13488);
    ItemContactChildBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13488);
    return binding;
  }

  @NonNull
  public static ItemContactChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {    AppMethodBeat.i(13493);
    // The layout is always inflated with attach set to false so that parent only supplies layout
    // parameters; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_contact_child, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }

    ItemContactChildBinding binding = bind(root);
    AppMethodBeat.o(13493);
    return binding;

  }

  @NonNull
  public static ItemContactChildBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13509);
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path after it.
    missingId: {
      // id is updated before each lookup, so after a break it holds the ID that was missing; for
      // example, a missing tv_history leaves id equal to R.id.tv_history.
      id = R.id.cl_contact_name;
      ConstraintLayout clContactName = rootView.findViewById(R.id.cl_contact_name);
      if (clContactName == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      AppCompatImageView ivChoice = rootView.findViewById(R.id.iv_choice);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.iv_contact_avatar;
      AppCompatImageView ivContactAvatar = rootView.findViewById(R.id.iv_contact_avatar);
      if (ivContactAvatar == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root is not a SwipeMenuView; this
      // step cannot fail as a missing view.
      SwipeMenuView svTop = (SwipeMenuView) rootView;

      id = R.id.tag_view;
      TagCloudView tagView = rootView.findViewById(R.id.tag_view);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.text_delete;
      TextView textDelete = rootView.findViewById(R.id.text_delete);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      AppCompatTextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_school;
      AppCompatTextView tvContactSchool = rootView.findViewById(R.id.tv_contact_school);
      if (tvContactSchool == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(R.id.tv_history);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(R.id.view_mask);
      if (viewMask == null) {
        break missingId;
      }

      // The root view is passed twice, as rootView and as svTop.
      ItemContactChildBinding binding= new ItemContactChildBinding((SwipeMenuView) rootView,
          clContactName, ivChoice, ivContactAvatar, svTop, tagView, textDelete, tvContactName,
          tvContactSchool, tvHistory, viewMask);
      AppMethodBeat.o(13509);
      return binding;
    }
    // getResourceName turns the numeric ID into the "package:id/name" form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit call comes before the throw, so the trace span is closed on the failure path as
    // well.
    AppMethodBeat.o(13509);
    throw e;
  }
}
