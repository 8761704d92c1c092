/*
 * Gives typed access to the views of the activity_usage_history layout. inflate builds the tree,
 * adds its root to a parent when asked, and hands the root to bind. bind looks up 18 views by id
 * in a fixed order, throwing a NullPointerException that names the first absent one, and otherwise
 * passes them with the root to the private constructor. Callers use the public final fields, or
 * the full tree through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;

public final class ActivityUsageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart bcUse;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  /**
   * rcDetail and rcUse are two separate RecyclerViews; this class gives neither an adapter nor a
   * layout manager.
   */
  @NonNull
  public final RecyclerView rcDetail;

  @NonNull
  public final RecyclerView rcUse;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Filled from the tv_title id of com.yzy.http.R rather than this app's R; the other 17 views use
   * app ids.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUseTimeHint;

  @NonNull
  public final TextView tvUseTimeOut;

  /**
   * vSplit and vSplitH are plain View fields, so their lookups can only fail by absence, never by
   * type.
   */
  @NonNull
  public final View vSplit;

  @NonNull
  public final View vSplitH;

  /**
   * Only bind calls this private constructor, after all 18 lookups succeeded, so none of the
   * fields is null.
   */
  private ActivityUsageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart bcUse, @NonNull ConstraintLayout clBar, @NonNull ConstraintLayout clControl,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull ImageView ivLast,
      @NonNull ImageView ivNext, @NonNull RecyclerView rcDetail, @NonNull RecyclerView rcUse,
      @NonNull TextView tvDate, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvUseTime, @NonNull TextView tvUseTimeHint,
      @NonNull TextView tvUseTimeOut, @NonNull View vSplit, @NonNull View vSplitH) {
    this.rootView = rootView;
    this.bcUse = bcUse;
    this.clBar = clBar;
    this.clControl = clControl;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.rcDetail = rcDetail;
    this.rcUse = rcUse;
    this.tvDate = tvDate;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUseTime = tvUseTime;
    this.tvUseTimeHint = tvUseTimeHint;
    this.tvUseTimeOut = tvUseTimeOut;
    this.vSplit = vSplit;
    this.vSplitH = vSplitH;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root; no lookup and no new object per call.
    AppMethodBeat.i(14092);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(14092);
    return root;
  }

  @NonNull
  public static ActivityUsageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14061);
    // Shorthand for a parentless, unattached inflate.
    ActivityUsageHistoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14061);
    return binding;
  }

  @NonNull
  public static ActivityUsageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14066);
    // The view returned here is the layout's own root because attachToRoot is false. With true the
    // inflater would return the parent instead, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_usage_history, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }

    // Because addView has already run, a missing id throws while the root stays added to the
    // parent.
    ActivityUsageHistoryBinding binding = bind(root);
    AppMethodBeat.o(14066);
    return binding;
  }

  @NonNull
  public static ActivityUsageHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14090);
    // id is reassigned before each lookup so that on failure getResourceName names the view just
    // searched for.
    int id;
    String missingId;
    id = R.id.bc_use;
    // Worked case: in a layout without bc_use this returns null, so the call throws at once. The
    // message is 'Missing required view with ID: ' plus the full name ending in id/bc_use, and no
    // other id is searched.
    BarChart bcUse = (BarChart)rootView.findViewById(R.id.bc_use);
    if (bcUse == null) {
      missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      // AppMethodBeat.o precedes each throw and each return, with the same value as the entry
      // call.
      AppMethodBeat.o(14090);
      throw exception;
    } else {
      id = R.id.cl_bar;
      // Each later lookup sits in the else of the one before, so the first absent id in this order
      // is the only one reported.
      ConstraintLayout clBar = (ConstraintLayout)rootView.findViewById(R.id.cl_bar);
      if (clBar == null) {
        missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(14090);
        throw exception;
      } else {
        id = R.id.cl_control;
        // cl_control must be a ConstraintLayout or a subclass. A view of another type with this id
        // throws ClassCastException, not the missing-view error.
        ConstraintLayout clControl = (ConstraintLayout)rootView.findViewById(R.id.cl_control);
        if (clControl == null) {
          missingId = rootView.getResources().getResourceName(id);
          NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
          AppMethodBeat.o(14090);
          throw exception;
        } else {
          id = R.id.iv_back;
          // The four image views are checked back, empty, last, next; if iv_last and iv_next are
          // both absent, only iv_last appears in the error.
          ImageView ivBack = (ImageView)rootView.findViewById(R.id.iv_back);
          if (ivBack == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(14090);
            throw exception;
          } else {
            id = R.id.iv_empty;
            ImageView ivEmpty = (ImageView)rootView.findViewById(R.id.iv_empty);
            if (ivEmpty == null) {
              missingId = rootView.getResources().getResourceName(id);
              NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
              AppMethodBeat.o(14090);
              throw exception;
            } else {
              id = R.id.iv_last;
              ImageView ivLast = (ImageView)rootView.findViewById(R.id.iv_last);
              if (ivLast == null) {
                missingId = rootView.getResources().getResourceName(id);
                NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                AppMethodBeat.o(14090);
                throw exception;
              } else {
                id = R.id.iv_next;
                ImageView ivNext = (ImageView)rootView.findViewById(R.id.iv_next);
                if (ivNext == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                  AppMethodBeat.o(14090);
                  throw exception;
                } else {
                  id = R.id.rc_detail;
                  // rc_detail is searched before rc_use, so with both absent the message names
                  // rc_detail.
                  RecyclerView rcDetail = (RecyclerView)rootView.findViewById(R.id.rc_detail);
                  if (rcDetail == null) {
                    missingId = rootView.getResources().getResourceName(id);
                    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                    AppMethodBeat.o(14090);
                    throw exception;
                  } else {
                    id = R.id.rc_use;
                    RecyclerView rcUse = (RecyclerView)rootView.findViewById(R.id.rc_use);
                    if (rcUse == null) {
                      missingId = rootView.getResources().getResourceName(id);
                      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                      AppMethodBeat.o(14090);
                      throw exception;
                    } else {
                      id = R.id.tv_date;
                      // From here to tv_use_time_out, each cast to TextView also accepts its
                      // subclasses.
                      TextView tvDate = (TextView)rootView.findViewById(R.id.tv_date);
                      if (tvDate == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                        AppMethodBeat.o(14090);
                        throw exception;
                      } else {
                        id = R.id.tv_empty;
                        TextView tvEmpty = (TextView)rootView.findViewById(R.id.tv_empty);
                        if (tvEmpty == null) {
                          missingId = rootView.getResources().getResourceName(id);
                          NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                          AppMethodBeat.o(14090);
                          throw exception;
                        } else {
                          // id takes the com.yzy.http.R value too, so a failure here reports
                          // whatever name that id resolves to in rootView's resources.
                          id = com.yzy.http.R.id.tv_title;
                          TextView tvTitle = (TextView)rootView.findViewById(com.yzy.http.R.id.tv_title);
                          if (tvTitle == null) {
                            missingId = rootView.getResources().getResourceName(id);
                            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                            AppMethodBeat.o(14090);
                            throw exception;
                          } else {
                            id = R.id.tv_type;
                            // Lookups return to this app's R from tv_type onward.
                            TextView tvType = (TextView)rootView.findViewById(R.id.tv_type);
                            if (tvType == null) {
                              missingId = rootView.getResources().getResourceName(id);
                              NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                              AppMethodBeat.o(14090);
                              throw exception;
                            } else {
                              id = R.id.tv_use_time;
                              TextView tvUseTime = (TextView)rootView.findViewById(R.id.tv_use_time);
                              if (tvUseTime == null) {
                                missingId = rootView.getResources().getResourceName(id);
                                NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                AppMethodBeat.o(14090);
                                throw exception;
                              } else {
                                id = R.id.tv_use_time_hint;
                                // Worked case: if the 14 lookups before this one succeed but
                                // tv_use_time_hint is missing, the views found so far are dropped
                                // with the local variables and nothing is stored.
                                TextView tvUseTimeHint = (TextView)rootView.findViewById(R.id.tv_use_time_hint);
                                if (tvUseTimeHint == null) {
                                  missingId = rootView.getResources().getResourceName(id);
                                  NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                  AppMethodBeat.o(14090);
                                  throw exception;
                                } else {
                                  id = R.id.tv_use_time_out;
                                  TextView tvUseTimeOut = (TextView)rootView.findViewById(R.id.tv_use_time_out);
                                  if (tvUseTimeOut == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    AppMethodBeat.o(14090);
                                    throw exception;
                                  } else {
                                    id = R.id.v_split;
                                    // No cast here, so any View subclass under v_split is kept.
                                    View vSplit = rootView.findViewById(R.id.v_split);
                                    if (vSplit == null) {
                                      missingId = rootView.getResources().getResourceName(id);
                                      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                      AppMethodBeat.o(14090);
                                      throw exception;
                                    } else {
                                      id = R.id.v_split_h;
                                      // v_split_h is the 18th and last lookup; passing it leads
                                      // straight to the constructor.
                                      View vSplitH = rootView.findViewById(R.id.v_split_h);
                                      if (vSplitH == null) {
                                        missingId = rootView.getResources().getResourceName(id);
                                        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        AppMethodBeat.o(14090);
                                        throw exception;
                                      } else {
                                        // Arguments must follow the constructor's parameter order.
                                        // Adjacent parameters often share a type, so a swap would
                                        // compile yet bind the wrong views. The root cast throws
                                        // ClassCastException if the layout root is not a
                                        // ConstraintLayout.
                                        ActivityUsageHistoryBinding binding = new ActivityUsageHistoryBinding((ConstraintLayout)rootView, bcUse, clBar, clControl, ivBack, ivEmpty, ivLast, ivNext, rcDetail, rcUse, tvDate, tvEmpty, tvTitle, tvType, tvUseTime, tvUseTimeHint, tvUseTimeOut, vSplit, vSplitH);
                                        AppMethodBeat.o(14090);
                                        return binding;
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}
