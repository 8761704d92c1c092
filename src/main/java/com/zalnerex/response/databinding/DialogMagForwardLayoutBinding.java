/*
 * Gives typed access to a dialog layout whose root is a FrameLayout holding twelve child views: a
 * RecyclerView, an ImageView, two LinearLayouts, six TextViews, a WidthDensityTextView and a plain
 * View. The inflate overloads create the view tree and pass it to bind, which looks up every child
 * by id in a fixed order. bind returns a holder only when all twelve are present; otherwise it
 * throws a NullPointerException naming the first missing id. All fields are final and set once in
 * the private constructor, so a returned holder never has a null view. AppMethodBeat.i and
 * AppMethodBeat.o bracket each method with a matching number on every exit path.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.WidthDensityTextView;

public final class DialogMagForwardLayoutBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot. It is typed FrameLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clMode;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final LinearLayout llChatModeLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgModeTip;

  @NonNull
  public final TextView tvMsgModeTipPrefix;

  @NonNull
  public final TextView tvMsgModeTipSuffix;

  @NonNull
  public final TextView tvRealTimeMode;

  @NonNull
  public final TextView tvScheduleMode;

  /**
   * The view found under tv_title must be a WidthDensityTextView or a subclass. If it is a plain
   * TextView, the assignment in bind throws a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final WidthDensityTextView tvTitle;

  /**
   * This field is typed as a plain View, so any widget class under view_horizontal_divider is
   * accepted.
   */
  @NonNull
  public final View viewHorizontalDivider;

  private DialogMagForwardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clMode, @NonNull ImageView ivMode,
      @NonNull LinearLayout llChatModeLayout, @NonNull RecyclerView rvList,
      @NonNull TextView tvContent, @NonNull TextView tvMsgModeTip,
      @NonNull TextView tvMsgModeTipPrefix, @NonNull TextView tvMsgModeTipSuffix,
      @NonNull TextView tvRealTimeMode, @NonNull TextView tvScheduleMode,
      @NonNull WidthDensityTextView tvTitle, @NonNull View viewHorizontalDivider) {
    this.rootView = rootView;
    this.clMode = clMode;
    this.ivMode = ivMode;
    this.llChatModeLayout = llChatModeLayout;
    this.rvList = rvList;
    this.tvContent = tvContent;
    this.tvMsgModeTip = tvMsgModeTip;
    this.tvMsgModeTipPrefix = tvMsgModeTipPrefix;
    this.tvMsgModeTipSuffix = tvMsgModeTipSuffix;
    this.tvRealTimeMode = tvRealTimeMode;
    this.tvScheduleMode = tvScheduleMode;
    this.tvTitle = tvTitle;
    this.viewHorizontalDivider = viewHorizontalDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(13494);
    FrameLayout root = this.rootView;
    AppMethodBeat.o(13494);
    return root;
  }

  @NonNull
  public static DialogMagForwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13478);
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped. Use the three-argument form with a parent to
    // keep them.
    DialogMagForwardLayoutBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13478);
    return binding;
  }

  @NonNull
  public static DialogMagForwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13481);
    // The root is inflated against the parent but not attached by the inflater. The addView call
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mag_forward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogMagForwardLayoutBinding binding = bind(root);
    AppMethodBeat.o(13481);
    return binding;
  }

  @NonNull
  public static DialogMagForwardLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13492);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block holds only the success path. Each failed lookup breaks out past the return
    // to the error code below, so every lookup after the failed one is skipped.
    missingId: {
      id = R.id.clMode;
      LinearLayout clMode = rootView.findViewById(id);
      if (clMode == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.llChatModeLayout;
      LinearLayout llChatModeLayout = rootView.findViewById(id);
      if (llChatModeLayout == null) {
        break missingId;
      }

      // This layout's ids mix snake_case names such as rv_list with camelCase names such as
      // clMode. Each lookup must use the exact R.id name, which the field name alone does not
      // reveal.
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMsgModeTip;
      TextView tvMsgModeTip = rootView.findViewById(id);
      if (tvMsgModeTip == null) {
        break missingId;
      }

      id = R.id.tvMsgModeTipPrefix;
      TextView tvMsgModeTipPrefix = rootView.findViewById(id);
      if (tvMsgModeTipPrefix == null) {
        break missingId;
      }

      id = R.id.tvMsgModeTipSuffix;
      TextView tvMsgModeTipSuffix = rootView.findViewById(id);
      if (tvMsgModeTipSuffix == null) {
        break missingId;
      }

      id = R.id.tvRealTimeMode;
      TextView tvRealTimeMode = rootView.findViewById(id);
      if (tvRealTimeMode == null) {
        break missingId;
      }

      id = R.id.tvScheduleMode;
      TextView tvScheduleMode = rootView.findViewById(id);
      if (tvScheduleMode == null) {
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

      // The root must be a FrameLayout, or this cast throws a ClassCastException after all twelve
      // lookups have succeeded.
      DialogMagForwardLayoutBinding binding = new DialogMagForwardLayoutBinding((FrameLayout) rootView,
          clMode, ivMode, llChatModeLayout, rvList, tvContent, tvMsgModeTip, tvMsgModeTipPrefix,
          tvMsgModeTipSuffix, tvRealTimeMode, tvScheduleMode, tvTitle, viewHorizontalDivider);
      AppMethodBeat.o(13492);
      return binding;
    }
    // For example, if tvMsgModeTipPrefix is absent, id still holds that id here. The message ends
    // with its resource name, and the later mode and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13492);
    throw exception;
  }
}
