/*
 * Binds the item_pattern_head layout, a TopRadiusLinearLayout root, to eleven child views: a
 * CheckBox, a divider View, an EditText, three ImageViews, a SwitchButton, a LinearLayout and
 * three TextViews. inflate creates the tree and passes it to bind, which checks the children one
 * by one in declaration order and returns only when every one is found. An absent view makes bind
 * leave its labeled block and throw a NullPointerException naming that view's id, so the first
 * missing child in that order is the one reported. The fields are public final, so callers read
 * the views directly but cannot replace them.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.TopRadiusLinearLayout;

public final class ItemPatternHeadBinding implements ViewBinding {
  @NonNull
  private final TopRadiusLinearLayout rootView;

  @NonNull
  public final CheckBox cbCheckedMode;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivEdit;

  /**
   * ivEnable is typed as a SwitchButton from the com.kyleduo.switchbutton library, not as an
   * ImageView.
   */
  @NonNull
  public final SwitchButton ivEnable;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvModeNotDelete;

  @NonNull
  public final TextView tvTopTip;

  /**
   * The constructor stores the views without checks; bind is its only caller and has already
   * confirmed every argument is non-null.
   */
  private ItemPatternHeadBinding(@NonNull TopRadiusLinearLayout rootView,
      @NonNull CheckBox cbCheckedMode, @NonNull View dividerLine, @NonNull EditText etName,
      @NonNull ImageView ivEdit, @NonNull SwitchButton ivEnable, @NonNull ImageView ivLock,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llTop, @NonNull TextView tvDuration,
      @NonNull TextView tvModeNotDelete, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.cbCheckedMode = cbCheckedMode;
    this.dividerLine = dividerLine;
    this.etName = etName;
    this.ivEdit = ivEdit;
    this.ivEnable = ivEnable;
    this.ivLock = ivLock;
    this.ivSelect = ivSelect;
    this.llTop = llTop;
    this.tvDuration = tvDuration;
    this.tvModeNotDelete = tvModeNotDelete;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public TopRadiusLinearLayout getRoot() {
    AppMethodBeat.i(13142);
    TopRadiusLinearLayout topRadiusLinearLayout = rootView;
    AppMethodBeat.o(13142);
    return topRadiusLinearLayout;
  }

  @NonNull
  public static ItemPatternHeadBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13118);
    // With no parent, the view is inflated without container layout params and is not attached
    // anywhere.
    ItemPatternHeadBinding itemPatternHeadBinding = inflate(inflater, null, false);
    AppMethodBeat.o(13118);
    return itemPatternHeadBinding;
  }

  @NonNull
  public static ItemPatternHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13123);
    // The parent is used for layout params only; attaching happens through addView, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_pattern_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPatternHeadBinding itemPatternHeadBinding = bind(root);
    AppMethodBeat.o(13123);
    return itemPatternHeadBinding;
  }

  @NonNull
  public static ItemPatternHeadBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13139);
    int id;
    // id is reassigned before every findViewById, so at a break it holds the id of the lookup that
    // failed; if cb_checked_mode through ll_top are found and tv_duration is not, the message
    // names tv_duration.
    missingId: {
      id = R.id.cb_checked_mode;
      CheckBox cbCheckedMode = rootView.findViewById(id);
      if (cbCheckedMode == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_enable;
      SwitchButton ivEnable = rootView.findViewById(id);
      if (ivEnable == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // This id is taken from the com.xh.letterpar R class rather than this module's R; the lookup
      // and any error message both use the value it holds.
      id = com.xh.letterpar.R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_mode_not_delete;
      TextView tvModeNotDelete = rootView.findViewById(id);
      if (tvModeNotDelete == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = rootView.findViewById(id);
      if (tvTopTip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast requires the root to be a
      // TopRadiusLinearLayout.
      ItemPatternHeadBinding itemPatternHeadBinding = new ItemPatternHeadBinding((TopRadiusLinearLayout) rootView, cbCheckedMode,
          dividerLine, etName, ivEdit, ivEnable, ivLock, ivSelect, llTop, tvDuration, tvModeNotDelete,
          tvTopTip);
      AppMethodBeat.o(13139);
      return itemPatternHeadBinding;
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(13139);
    throw nullPointerException;
  }
}
