/*
 * Binds the item_app_list layout, a ConstraintLayout root holding two icon images, a skip image,
 * two LinearLayout groups, and name and use-time texts. inflate creates the view tree and hands it
 * to bind, which finds each required child by id and returns a binding that holds the root and all
 * seven children. A missing child becomes a NullPointerException that names the resource, so a
 * caller gets either a fully filled binding or an exception, never a partial one.
 */
package com.zalnerex.response.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppProgress;

  @NonNull
  public final ImageView ivSkipList;

  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final LinearLayout llUseTime;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvUseTime;

  private ItemAppListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivAppProgress, @NonNull ImageView ivSkipList,
      @NonNull LinearLayout llAppInfo, @NonNull LinearLayout llUseTime,
      @NonNull TextView tvAppName, @NonNull TextView tvUseTime) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivAppProgress = ivAppProgress;
    this.ivSkipList = ivSkipList;
    this.llAppInfo = llAppInfo;
    this.llUseTime = llUseTime;
    this.tvAppName = tvAppName;
    this.tvUseTime = tvUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(13396);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(13396);
    return root;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and is not attached anywhere.
    AppMethodBeat.i(13376);
    ItemAppListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(13376);
        return binding;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(13379);
    // Inflating unattached and then calling addView keeps the inflated view as the value passed to
    // bind, because inflate with attach set to true returns the parent instead. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemAppListBinding binding = bind(root);
    AppMethodBeat.o(13379);
        return binding;
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(13393);
    int id;
    // Before each search, id is set to the id being looked up. A null result breaks out of the
    // labeled block with id still naming the missing view, so the first absent child in lookup
    // order is the one reported. For example, if iv_app_icon is found but iv_app_progress is not,
    // the message names iv_app_progress.
    missingId: {
      id = R.id.iv_app_icon;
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

      id = R.id.ll_app_info;
      LinearLayout llAppInfo = rootView.findViewById(id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.ll_use_time;
      LinearLayout llUseTime = rootView.findViewById(id);
      if (llUseTime == null) {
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

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view exception.
      ItemAppListBinding kotlinRoot = new ItemAppListBinding((ConstraintLayout) rootView, ivAppIcon,
          ivAppProgress, ivSkipList, llAppInfo, llUseTime, tvAppName, tvUseTime);
      AppMethodBeat.o(13393);
            return kotlinRoot;
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace entry opened at the top of the method is closed before throwing.
    AppMethodBeat.o(13393);
        throw npe;
  }
}
