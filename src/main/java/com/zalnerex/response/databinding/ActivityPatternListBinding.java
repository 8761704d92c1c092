/*
 * Binds the activity_pattern_list layout: a RelativeLayout root with a RegularTitleBar, a
 * SwipeRefreshLayout, a RecyclerView, a footer LinearLayout, a second RelativeLayout, six
 * TextViews and two plain Views. Both inflate overloads funnel into bind, which resolves all
 * thirteen children by ID in a fixed order. It calls the private constructor only when none of
 * them is null. A missing child ends the search and raises a NullPointerException naming its
 * resource. Every method is traced by an AppMethodBeat.i call at entry and a matching o call
 * before each return or throw.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.zalnerex.response.widget.RegularTitleBar;

public final class ActivityPatternListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line11;

  @NonNull
  public final LinearLayout llFoot;

  @NonNull
  public final RelativeLayout rlSelectMode;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RegularTitleBar sessionListTitleBar;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvAdd1;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFold;

  @NonNull
  public final TextView tvGemode;

  @NonNull
  public final TextView tvSelectModeCount;

  @NonNull
  public final TextView tvYixuan;

  @NonNull
  public final View vSplit;

  /**
   * Arguments must come in the same order as the fields; each is assigned once and never changes.
   */
  private ActivityPatternListBinding(@NonNull RelativeLayout rootView, @NonNull View line11,
      @NonNull LinearLayout llFoot, @NonNull RelativeLayout rlSelectMode,
      @NonNull RecyclerView rvContent, @NonNull RegularTitleBar sessionListTitleBar,
      @NonNull SwipeRefreshLayout srlRefresh, @NonNull TextView tvAdd1, @NonNull TextView tvDelete,
      @NonNull TextView tvFold, @NonNull TextView tvGemode, @NonNull TextView tvSelectModeCount,
      @NonNull TextView tvYixuan, @NonNull View vSplit) {
    this.rootView = rootView;
    this.line11 = line11;
    this.llFoot = llFoot;
    this.rlSelectMode = rlSelectMode;
    this.rvContent = rvContent;
    this.sessionListTitleBar = sessionListTitleBar;
    this.srlRefresh = srlRefresh;
    this.tvAdd1 = tvAdd1;
    this.tvDelete = tvDelete;
    this.tvFold = tvFold;
    this.tvGemode = tvGemode;
    this.tvSelectModeCount = tvSelectModeCount;
    this.tvYixuan = tvYixuan;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance on every call, the one that was passed to bind.
    AppMethodBeat.i(14362);
    RelativeLayout ui = rootView;
    AppMethodBeat.o(14362);
    return ui;
  }

  @NonNull
  public static ActivityPatternListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13556);
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    ActivityPatternListBinding ui = inflate(inflater, null, false);
    AppMethodBeat.o(13556);
    return ui;
  }

  @NonNull
  public static ActivityPatternListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13561);
    // The layout's own root view becomes rootView; parent, if given, only supplies layout
    // parameters until addView attaches the result.
    View root = inflater.inflate(R.layout.activity_pattern_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPatternListBinding ui = bind(root);
    AppMethodBeat.o(13561);
    return ui;
  }

  @NonNull
  public static ActivityPatternListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14357);
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Thirteen lookups follow the same pattern. Reordering them changes which ID is reported when
    // several are missing, since only the first failure is seen.
    missingId: {
      id = R.id.line11;
      View line11 = rootView.findViewById(R.id.line11);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.ll_foot;
      LinearLayout llFoot = rootView.findViewById(R.id.ll_foot);
      if (llFoot == null) {
        break missingId;
      }

      id = R.id.rl_select_mode;
      RelativeLayout rlSelectMode = rootView.findViewById(R.id.rl_select_mode);
      if (rlSelectMode == null) {
        break missingId;
      }

      // rv_content is searched only within this root's hierarchy, so the same ID name used in
      // other layouts does not clash here.
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.session_list_title_bar;
      RegularTitleBar sessionListTitleBar = rootView.findViewById(R.id.session_list_title_bar);
      if (sessionListTitleBar == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(R.id.srl_refresh);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_add1;
      TextView tvAdd1 = rootView.findViewById(R.id.tv_add1);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(R.id.tv_delete);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = rootView.findViewById(R.id.tv_fold);
      if (tvFold == null) {
        break missingId;
      }

      id = R.id.tv_gemode;
      TextView tvGemode = rootView.findViewById(R.id.tv_gemode);
      if (tvGemode == null) {
        break missingId;
      }

      id = R.id.tv_select_mode_count;
      TextView tvSelectModeCount = rootView.findViewById(R.id.tv_select_mode_count);
      if (tvSelectModeCount == null) {
        break missingId;
      }

      id = R.id.tv_yixuan;
      TextView tvYixuan = rootView.findViewById(R.id.tv_yixuan);
      if (tvYixuan == null) {
        break missingId;
      }

      id = R.id.v_split;
      View vSplit = rootView.findViewById(R.id.v_split);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed, so every field of the new binding is
      // non-null.
      ActivityPatternListBinding ui = new ActivityPatternListBinding((RelativeLayout) rootView,
          line11, llFoot, rlSelectMode, rvContent, sessionListTitleBar, srlRefresh, tvAdd1,
          tvDelete, tvFold, tvGemode, tvSelectModeCount, tvYixuan, vSplit);
      AppMethodBeat.o(14357);
      return ui;
    }
    // For example, if tv_fold is missing, id still holds R.id.tv_fold, and the message ends with
    // that resource's package:id/tv_fold name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace opened at entry before the exception leaves bind.
    AppMethodBeat.o(14357);
    throw e;
  }
}
