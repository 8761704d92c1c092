/*
 * Gives typed access to the views of the activity_usage_detail layout. inflate builds the tree
 * from that layout, adds its root to a parent when asked, and hands the root to bind. bind looks
 * up 21 views by id in a fixed order and passes them with the root to the private constructor, so
 * an instance exists only when every lookup succeeded. Callers then read the public final fields,
 * or the whole tree through getRoot. getRoot and each static method call AppMethodBeat.i on entry
 * and AppMethodBeat.o with the same value before leaving.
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
import com.zalnerex.response.widget.VerticalDashView;

public final class ActivityUsageDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A BarChart from the MPAndroidChart library, found under bc_use. This class only stores the
   * reference and sets no data or styling on it.
   */
  @NonNull
  public final BarChart bcUse;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clMonth;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clWeek;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView rcContent;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTimeHint;

  /**
   * Unlike the other fields, this view is found with the tv_title id from com.yzy.http.R rather
   * than this app's R, so the layout must carry a view with that id.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleMode;

  @NonNull
  public final TextView tvTitleSub;

  /**
   * Typed as the app's VerticalDashView, so the view under v_average has to be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final VerticalDashView vAverage;

  /**
   * vHsplit and vSplit are plain View fields, so bind stores whatever view carries each id without
   * any cast.
   */
  @NonNull
  public final View vHsplit;

  @NonNull
  public final View vSplit;

  /**
   * Private, so bind is the only way to get an instance. bind passes only views it has checked for
   * null, and the fields are final.
   */
  private ActivityUsageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart bcUse,
      @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clMonth, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clWeek, @NonNull ImageView ivBack, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivLast, @NonNull ImageView ivNext, @NonNull RecyclerView rcContent,
      @NonNull TextView tvDateMonth, @NonNull TextView tvEmpty, @NonNull TextView tvHint,
      @NonNull TextView tvTimeHint, @NonNull TextView tvTitle, @NonNull TextView tvTitleMode,
      @NonNull TextView tvTitleSub, @NonNull VerticalDashView vAverage, @NonNull View vHsplit,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.bcUse = bcUse;
    this.clControl = clControl;
    this.clEmpty = clEmpty;
    this.clMonth = clMonth;
    this.clTitle = clTitle;
    this.clWeek = clWeek;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.rcContent = rcContent;
    this.tvDateMonth = tvDateMonth;
    this.tvEmpty = tvEmpty;
    this.tvHint = tvHint;
    this.tvTimeHint = tvTimeHint;
    this.tvTitle = tvTitle;
    this.tvTitleMode = tvTitleMode;
    this.tvTitleSub = tvTitleSub;
    this.vAverage = vAverage;
    this.vHsplit = vHsplit;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root with no lookup, so every call gives the same instance.
    AppMethodBeat.i(12862);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(12862);
    return root;
  }

  @NonNull
  public static ActivityUsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(12832);
    // Same as inflate with a null parent and false: the root gets no layout params from a parent
    // and is left detached for the caller to place.
    ActivityUsageDetailBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(12832);
    return binding;
  }

  @NonNull
  public static ActivityUsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(12835);
    // attachToRoot is always false here. A given parent only lets the inflater build layout params
    // for the root, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_usage_detail, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; with false the root is returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }

    // bind runs after addView, so when attaching, a missing view id throws while the root is
    // already inside the parent.
    ActivityUsageDetailBinding binding = bind(root);
    AppMethodBeat.o(12835);
    return binding;
  }

  @NonNull
  public static ActivityUsageDetailBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(12858);
    // id is reassigned before every lookup so the failure branch can name the exact view that was
    // absent; missingId is only set on that branch.
    int id;
    String missingId;
    id = R.id.bc_use;
    // findViewById checks rootView and its descendants. It returns the first match in a
    // depth-first walk, or null when no view has the id.
    BarChart bcUse = (BarChart)rootView.findViewById(R.id.bc_use);
    if (bcUse == null) {
      // getResourceName returns the full package:type/entry name, so a layout without bc_use fails
      // with a message ending in id/bc_use.
      missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      // AppMethodBeat.o runs before the throw as well as before the return, with the same value as
      // the i call on entry, so each exit keeps the two calls paired.
      AppMethodBeat.o(12858);
      throw exception;
    } else {
      id = R.id.cl_control;
      // Reached only after bc_use was found. Each lookup sits in the else of the previous one, so
      // at most one missing id is reported per call.
      ConstraintLayout clControl = (ConstraintLayout)rootView.findViewById(R.id.cl_control);
      if (clControl == null) {
        missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(12858);
        throw exception;
      } else {
        id = R.id.cl_empty;
        // The cast accepts ConstraintLayout or any subclass. A view of another type under cl_empty
        // throws ClassCastException instead of the missing-view error.
        ConstraintLayout clEmpty = (ConstraintLayout)rootView.findViewById(R.id.cl_empty);
        if (clEmpty == null) {
          missingId = rootView.getResources().getResourceName(id);
          NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
          AppMethodBeat.o(12858);
          throw exception;
        } else {
          id = R.id.cl_month;
          // Worked case: if bc_use, cl_control and cl_empty exist but cl_month does not, three
          // lookups pass and id becomes R.id.cl_month. The call then throws naming cl_month,
          // without searching for cl_title or anything after it.
          ConstraintLayout clMonth = (ConstraintLayout)rootView.findViewById(R.id.cl_month);
          if (clMonth == null) {
            missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(12858);
            throw exception;
          } else {
            id = R.id.cl_title;
            // A failure at cl_title or cl_week drops the views found so far along with the local
            // variables; nothing is stored before the constructor runs.
            ConstraintLayout clTitle = (ConstraintLayout)rootView.findViewById(R.id.cl_title);
            if (clTitle == null) {
              missingId = rootView.getResources().getResourceName(id);
              NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
              AppMethodBeat.o(12858);
              throw exception;
            } else {
              id = R.id.cl_week;
              ConstraintLayout clWeek = (ConstraintLayout)rootView.findViewById(R.id.cl_week);
              if (clWeek == null) {
                missingId = rootView.getResources().getResourceName(id);
                NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                AppMethodBeat.o(12858);
                throw exception;
              } else {
                id = R.id.iv_back;
                // The four image views are checked in the order iv_back, iv_empty, iv_last,
                // iv_next. If iv_empty and iv_next are both absent, only iv_empty is named.
                ImageView ivBack = (ImageView)rootView.findViewById(R.id.iv_back);
                if (ivBack == null) {
                  missingId = rootView.getResources().getResourceName(id);
                  NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                  AppMethodBeat.o(12858);
                  throw exception;
                } else {
                  id = R.id.iv_empty;
                  ImageView ivEmpty = (ImageView)rootView.findViewById(R.id.iv_empty);
                  if (ivEmpty == null) {
                    missingId = rootView.getResources().getResourceName(id);
                    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                    AppMethodBeat.o(12858);
                    throw exception;
                  } else {
                    id = R.id.iv_last;
                    ImageView ivLast = (ImageView)rootView.findViewById(R.id.iv_last);
                    if (ivLast == null) {
                      missingId = rootView.getResources().getResourceName(id);
                      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                      AppMethodBeat.o(12858);
                      throw exception;
                    } else {
                      id = R.id.iv_next;
                      ImageView ivNext = (ImageView)rootView.findViewById(R.id.iv_next);
                      if (ivNext == null) {
                        missingId = rootView.getResources().getResourceName(id);
                        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                        AppMethodBeat.o(12858);
                        throw exception;
                      } else {
                        id = R.id.rc_content;
                        // rc_content is bound as a RecyclerView, but this class gives it no
                        // adapter or layout manager.
                        RecyclerView rcContent = (RecyclerView)rootView.findViewById(R.id.rc_content);
                        if (rcContent == null) {
                          missingId = rootView.getResources().getResourceName(id);
                          NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                          AppMethodBeat.o(12858);
                          throw exception;
                        } else {
                          id = R.id.tv_date_month;
                          // From tv_date_month to tv_time_hint, the TextView casts also accept
                          // subclasses such as Button or EditText.
                          TextView tvDateMonth = (TextView)rootView.findViewById(R.id.tv_date_month);
                          if (tvDateMonth == null) {
                            missingId = rootView.getResources().getResourceName(id);
                            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                            AppMethodBeat.o(12858);
                            throw exception;
                          } else {
                            id = R.id.tv_empty;
                            TextView tvEmpty = (TextView)rootView.findViewById(R.id.tv_empty);
                            if (tvEmpty == null) {
                              missingId = rootView.getResources().getResourceName(id);
                              NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                              AppMethodBeat.o(12858);
                              throw exception;
                            } else {
                              id = R.id.tv_hint;
                              TextView tvHint = (TextView)rootView.findViewById(R.id.tv_hint);
                              if (tvHint == null) {
                                missingId = rootView.getResources().getResourceName(id);
                                NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                AppMethodBeat.o(12858);
                                throw exception;
                              } else {
                                id = R.id.tv_time_hint;
                                TextView tvTimeHint = (TextView)rootView.findViewById(R.id.tv_time_hint);
                                if (tvTimeHint == null) {
                                  missingId = rootView.getResources().getResourceName(id);
                                  NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                  AppMethodBeat.o(12858);
                                  throw exception;
                                } else {
                                  // id takes the com.yzy.http.R value as well, so a failure here
                                  // reports whatever name that id resolves to in rootView's
                                  // resources.
                                  id = com.yzy.http.R.id.tv_title;
                                  TextView tvTitle = (TextView)rootView.findViewById(com.yzy.http.R.id.tv_title);
                                  if (tvTitle == null) {
                                    missingId = rootView.getResources().getResourceName(id);
                                    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    AppMethodBeat.o(12858);
                                    throw exception;
                                  } else {
                                    id = R.id.tv_title_mode;
                                    // From tv_title_mode on, ids come from this app's R again.
                                    TextView tvTitleMode = (TextView)rootView.findViewById(R.id.tv_title_mode);
                                    if (tvTitleMode == null) {
                                      missingId = rootView.getResources().getResourceName(id);
                                      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                      AppMethodBeat.o(12858);
                                      throw exception;
                                    } else {
                                      id = R.id.tv_title_sub;
                                      TextView tvTitleSub = (TextView)rootView.findViewById(R.id.tv_title_sub);
                                      if (tvTitleSub == null) {
                                        missingId = rootView.getResources().getResourceName(id);
                                        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        AppMethodBeat.o(12858);
                                        throw exception;
                                      } else {
                                        id = R.id.v_average;
                                        // v_average is the only lookup whose type comes from this
                                        // app's widget package; the cast fails unless the view is
                                        // a VerticalDashView or a subclass.
                                        VerticalDashView vAverage = (VerticalDashView)rootView.findViewById(R.id.v_average);
                                        if (vAverage == null) {
                                          missingId = rootView.getResources().getResourceName(id);
                                          NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                          AppMethodBeat.o(12858);
                                          throw exception;
                                        } else {
                                          id = R.id.v_hsplit;
                                          // No cast here, so only absence can make this step fail.
                                          View vHsplit = rootView.findViewById(R.id.v_hsplit);
                                          if (vHsplit == null) {
                                            missingId = rootView.getResources().getResourceName(id);
                                            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                            AppMethodBeat.o(12858);
                                            throw exception;
                                          } else {
                                            id = R.id.v_split;
                                            // v_split is the last of the 21 lookups; passing it
                                            // means no constructor argument can be null.
                                            View vSplit = rootView.findViewById(R.id.v_split);
                                            if (vSplit == null) {
                                              missingId = rootView.getResources().getResourceName(id);
                                              NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
                                              AppMethodBeat.o(12858);
                                              throw exception;
                                            } else {
                                              // Arguments must follow the constructor's parameter
                                              // order. Many neighbours share a type, so swapping
                                              // two ConstraintLayouts or TextViews would compile
                                              // but bind the wrong views. The root cast throws
                                              // ClassCastException if the layout root is not a
                                              // ConstraintLayout.
                                              ActivityUsageDetailBinding binding = new ActivityUsageDetailBinding((ConstraintLayout)rootView, bcUse, clControl, clEmpty, clMonth, clTitle, clWeek, ivBack, ivEmpty, ivLast, ivNext, rcContent, tvDateMonth, tvEmpty, tvHint, tvTimeHint, tvTitle, tvTitleMode, tvTitleSub, vAverage, vHsplit, vSplit);
                                              AppMethodBeat.o(12858);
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
    }
  }
}
