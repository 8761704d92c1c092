/*
 * Gives any Activity typed getters for the views of the absorbed-detail screen, from the state and
 * scroll containers to the parent comment inputs. Each getter hands the receiver and an R.id
 * constant to SyntheticViews.find and has no backing field, so reading a property twice runs two
 * lookups and nothing is kept between them. Types come only from the type arguments, which include
 * two app widgets, StateLayout and FocusRippleView.
 */
package kotlinx.android.synthetic.main.activity_absorbed_detail

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.widget.FocusRippleView
import com.zalnerex.response.widget.statelayout.StateLayout
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_absorbed_detail found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.state_layout get() = SyntheticViews.find<StateLayout>(this, R.id.state_layout)
val Activity.tv_task_name get() = SyntheticViews.find<TextView>(this, R.id.tv_task_name)
/**
 * state_layout and scroll_view share their names and R.id constants with the good-habit detail
 * package; import only one of the two packages per file, or unqualified reads become ambiguous.
 */
val Activity.scroll_view get() = SyntheticViews.find<NestedScrollView>(this, R.id.scroll_view)
val Activity.fl_count_time get() = SyntheticViews.find<FrameLayout>(this, R.id.fl_count_time)
val Activity.ll_finish get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_finish)
val Activity.ll_parent_not_comment get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_parent_not_comment)
val Activity.ll_parent_finish_comment get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_parent_finish_comment)
val Activity.tv_task_des get() = SyntheticViews.find<TextView>(this, R.id.tv_task_des)
val Activity.tv_focus_finish_time get() = SyntheticViews.find<TextView>(this, R.id.tv_focus_finish_time)
val Activity.tv_focus_estimate_time get() = SyntheticViews.find<TextView>(this, R.id.tv_focus_estimate_time)
val Activity.tv_children_feel get() = SyntheticViews.find<TextView>(this, R.id.tv_children_feel)
val Activity.iv_children_feel get() = SyntheticViews.find<ImageView>(this, R.id.iv_children_feel)
val Activity.iv_task_icon get() = SyntheticViews.find<ImageView>(this, R.id.iv_task_icon)
/**
 * Typed as the app's FocusRippleView, so callers reach its own members without a cast.
 */
val Activity.ripple get() = SyntheticViews.find<FocusRippleView>(this, R.id.ripple)
val Activity.tv_focusing_num get() = SyntheticViews.find<TextView>(this, R.id.tv_focusing_num)
val Activity.tv_parent_identity get() = SyntheticViews.find<TextView>(this, R.id.tv_parent_identity)
val Activity.iv_parent_finish_icon get() = SyntheticViews.find<ImageView>(this, R.id.iv_parent_finish_icon)
val Activity.tv_parent_remark get() = SyntheticViews.find<TextView>(this, R.id.tv_parent_remark)
val Activity.ctl_yihuo get() = SyntheticViews.find<ConstraintLayout>(this, R.id.ctl_yihuo)
val Activity.ctl_kending get() = SyntheticViews.find<ConstraintLayout>(this, R.id.ctl_kending)
/**
 * iv_select_1 and iv_select_2 are separate ids with separate lookups, and nothing here ties them
 * together.
 */
val Activity.iv_select_1 get() = SyntheticViews.find<ImageView>(this, R.id.iv_select_1)
val Activity.iv_select_2 get() = SyntheticViews.find<ImageView>(this, R.id.iv_select_2)
val Activity.tv_parent_comment get() = SyntheticViews.find<TextView>(this, R.id.tv_parent_comment)
/**
 * Typed as EditText, unlike the TextView getters around it, so callers get the EditText members.
 */
val Activity.et_paren_comment get() = SyntheticViews.find<EditText>(this, R.id.et_paren_comment)
val Activity.tv_txt_range get() = SyntheticViews.find<TextView>(this, R.id.tv_txt_range)
