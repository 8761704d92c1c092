/*
 * Binds the views of the act_app_detail_info layout to typed final fields. Callers get an instance
 * through inflate, which inflates the layout and may attach it to a parent, or through bind on an
 * already inflated root. Both paths end in bind, which looks up each of the seventeen child views
 * by ID in a fixed order and constructs the object only once all are found. If any lookup returns
 * null, bind throws a NullPointerException naming the first missing resource ID, so a partly bound
 * object is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zalnerex.response.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActAppDetailInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flBackLayout;

  @NonNull
  public final FrameLayout flNoNeedControl;

  @NonNull
  public final FrameLayout flRuleLayout;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llControlLayout;

  @NonNull
  public final LinearLayout llInfoLayout;

  @NonNull
  public final SwipeRecyclerView rvControlRuleList;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppType;

  @NonNull
  public final TextView tvControlStatus;

  @NonNull
  public final TextView tvNoControlText;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActAppDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBack,
      @NonNull FrameLayout flBackLayout, @NonNull FrameLayout flNoNeedControl,
      @NonNull FrameLayout flRuleLayout, @NonNull ImageView ivAppIcon, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llControlLayout, @NonNull LinearLayout llInfoLayout,
      @NonNull SwipeRecyclerView rvControlRuleList, @NonNull SwitchButton switchButton,
      @NonNull TextView tvAppInfo, @NonNull TextView tvAppName, @NonNull TextView tvAppType,
      @NonNull TextView tvControlStatus, @NonNull TextView tvNoControlText) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flBackLayout = flBackLayout;
    this.flNoNeedControl = flNoNeedControl;
    this.flRuleLayout = flRuleLayout;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.llControlLayout = llControlLayout;
    this.llInfoLayout = llInfoLayout;
    this.rvControlRuleList = rvControlRuleList;
    this.switchButton = switchButton;
    this.tvAppInfo = tvAppInfo;
    this.tvAppName = tvAppName;
    this.tvAppType = tvAppType;
    this.tvControlStatus = tvControlStatus;
    this.tvNoControlText = tvNoControlText;
  }

  /**
   * Returns the root captured at bind time, between an AppMethodBeat entry and exit pair that
   * share one id.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(14144);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(14144);
    return root;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is not attached to
   * any view.
   */
  @NonNull
  public static ActAppDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(14112);
    ActAppDetailInfoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(14112);
    return binding;
  }

  /**
   * Passes parent to LayoutInflater only so the root can take layout params from it, always with
   * attachToRoot false, and attaches by hand afterwards; with true, inflate would return parent
   * instead of the inflated root that bind needs.
   */
  @NonNull
  public static ActAppDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(14118);
    View root = inflater.inflate(R.layout.act_app_detail_info, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActAppDetailInfoBinding binding = bind(root);
    AppMethodBeat.o(14118);
    return binding;
  }

  /**
   * findViewById searches the whole subtree under rootView, not only its direct children.
   */
  @NonNull
  public static ActAppDetailInfoBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(14143);
    // id always holds the ID being looked up, so when a lookup fails and control falls out of the
    // nested ifs the message names that view; for example, if fl_back and fl_backLayout are found
    // but fl_no_need_control is not, id is R.id.fl_no_need_control.
    int id;
    // The labeled block groups the lookups; the only success path returns from inside it, so
    // reaching its end means a view was missing.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = rootView.findViewById(R.id.fl_back);
      if (flBack != null) {
        id = R.id.fl_backLayout;
        FrameLayout flBackLayout = rootView.findViewById(R.id.fl_backLayout);
        if (flBackLayout != null) {
          id = R.id.fl_no_need_control;
          FrameLayout flNoNeedControl = rootView.findViewById(R.id.fl_no_need_control);
          if (flNoNeedControl != null) {
            id = R.id.fl_rule_layout;
            FrameLayout flRuleLayout = rootView.findViewById(R.id.fl_rule_layout);
            if (flRuleLayout != null) {
              id = R.id.iv_app_icon;
              ImageView ivAppIcon = rootView.findViewById(R.id.iv_app_icon);
              if (ivAppIcon != null) {
                id = R.id.iv_back;
                ImageView ivBack = rootView.findViewById(R.id.iv_back);
                if (ivBack != null) {
                  id = R.id.iv_background;
                  ImageView ivBackground = rootView.findViewById(R.id.iv_background);
                  if (ivBackground != null) {
                    id = R.id.iv_icon;
                    ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
                    if (ivIcon != null) {
                      id = R.id.ll_control_layout;
                      LinearLayout llControlLayout = rootView.findViewById(R.id.ll_control_layout);
                      if (llControlLayout != null) {
                        id = R.id.ll_info_layout;
                        LinearLayout llInfoLayout = rootView.findViewById(R.id.ll_info_layout);
                        if (llInfoLayout != null) {
                          id = R.id.rv_control_rule_list;
                          SwipeRecyclerView rvControlRuleList = rootView.findViewById(R.id.rv_control_rule_list);
                          if (rvControlRuleList != null) {
                            id = R.id.switch_button;
                            SwitchButton switchButton = rootView.findViewById(R.id.switch_button);
                            if (switchButton != null) {
                              id = R.id.tv_app_info;
                              TextView tvAppInfo = rootView.findViewById(R.id.tv_app_info);
                              if (tvAppInfo != null) {
                                id = R.id.tv_app_name;
                                TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
                                if (tvAppName != null) {
                                  id = R.id.tv_app_type;
                                  TextView tvAppType = rootView.findViewById(R.id.tv_app_type);
                                  if (tvAppType != null) {
                                    id = R.id.tv_control_status;
                                    TextView tvControlStatus = rootView.findViewById(R.id.tv_control_status);
                                    if (tvControlStatus != null) {
                                      id = R.id.tv_no_control_text;
                                      TextView tvNoControlText = rootView.findViewById(R.id.tv_no_control_text);
                                      if (tvNoControlText != null) {
                                        // Reached only when all seventeen views were found; the
                                        // cast throws ClassCastException if rootView is not a
                                        // ConstraintLayout.
                                        ActAppDetailInfoBinding binding = new ActAppDetailInfoBinding((ConstraintLayout) rootView, flBack, flBackLayout, flNoNeedControl, flRuleLayout, ivAppIcon, ivBack, ivBackground, ivIcon, llControlLayout, llInfoLayout, rvControlRuleList, switchButton, tvAppInfo, tvAppName, tvAppType, tvControlStatus, tvNoControlText);
                                        AppMethodBeat.o(14143);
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

    // getResourceName returns the package:type/entry form of the ID, and that text is appended to
    // the message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Closes the trace before throwing, so the entry call at the top of bind still gets its exit.
    AppMethodBeat.o(14143);
    throw exception;
  }
}
