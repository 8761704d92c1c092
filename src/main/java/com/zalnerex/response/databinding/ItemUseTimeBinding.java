/*
 * Inflates or wraps the item_use_time layout and exposes its ConstraintLayout root plus seven
 * child views as final fields. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and throws on the first one missing. A returned binding therefore never holds a
 * null view, and nothing in it changes after construction.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemUseTimeBinding implements ViewBinding {
  /**
   * Handed out only through getRoot. bind casts the given view to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppProgress;

  @NonNull
  public final ImageView ivSkipList;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineChart;

  private ItemUseTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivAppProgress, @NonNull ImageView ivSkipList,
      @NonNull TextView tvAppName, @NonNull TextView tvUseTime, @NonNull View viewLine,
      @NonNull View viewLineChart) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivAppProgress = ivAppProgress;
    this.ivSkipList = ivSkipList;
    this.tvAppName = tvAppName;
    this.tvUseTime = tvUseTime;
    this.viewLine = viewLine;
    this.viewLineChart = viewLineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13942);
    ConstraintLayout value = this.rootView;
    AppMethodBeat.o(13942);
    return value;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so no parent supplies layout params
   * for the root.
   */
  @NonNull
  public static ItemUseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(13929);
    ItemUseTimeBinding value = inflate(inflater, null, false);
    AppMethodBeat.o(13929);
    return value;
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only shapes the root's layout
   * params. The root is added to parent afterwards, only on request; attachToParent true with a
   * null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemUseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13930);
    View root = inflater.inflate(R.layout.item_use_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemUseTimeBinding value1 = bind(root);
    AppMethodBeat.o(13930);
    return value1;
  }

  @NonNull
  public static ItemUseTimeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13940);
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block and skips construction, with id still holding the
    // id that failed. For example, if tv_useTime is absent, the first four lookups pass, id is
    // R.id.tv_useTime, and the last two lookups never run.
    missingId: {
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_app_progress;
      ImageView ivAppProgress = rootView.findViewById(id);
      if (ivAppProgress == null) {
        break missingId;
      }

      id = R.id.iv_skip_list;
      ImageView ivSkipList = rootView.findViewById(id);
      if (ivSkipList == null) {
        break missingId;
      }

      id = R.id.tv_appName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_useTime;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_chart;
      View viewLineChart = rootView.findViewById(id);
      if (viewLineChart == null) {
        break missingId;
      }

      ItemUseTimeBinding value5 = new ItemUseTimeBinding((ConstraintLayout) rootView, ivAppIcon,
              ivAppProgress, ivSkipList, tvAppName, tvUseTime, viewLine, viewLineChart);
      AppMethodBeat.o(13940);
      return value5;
    }
    // getResourceName turns the failed id into a package:type/entry string such as
    // package:id/tv_useTime, so the exception message names the view the layout lacks rather than
    // a bare integer.
    String missingId1 = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId1));
    AppMethodBeat.o(13940);
    throw exception;
  }
}
