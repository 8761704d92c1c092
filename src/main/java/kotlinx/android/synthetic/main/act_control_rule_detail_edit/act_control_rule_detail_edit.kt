/*
 * Extension getters on Activity for the rule edit screen's views, each forwarding the receiver and
 * one R.id constant to SyntheticViews.find on every read, with nothing cached. The type argument
 * sets the type callers see, and this file does not check it against the layout.
 */
package kotlinx.android.synthetic.main.act_control_rule_detail_edit

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.control.widget.WeekDaySelectView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.act_control_rule_detail_edit found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_save get() = SyntheticViews.find<TextView>(this, R.id.tv_save)
val Activity.tv_delete get() = SyntheticViews.find<TextView>(this, R.id.tv_delete)
/**
 * fl_everyLayout and fl_self_make_date are typed only as View, so callers get no layout-specific
 * members from them.
 */
val Activity.fl_everyLayout get() = SyntheticViews.find<View>(this, R.id.fl_everyLayout)
val Activity.fl_self_make_date get() = SyntheticViews.find<View>(this, R.id.fl_self_make_date)
val Activity.tv_add_new_time get() = SyntheticViews.find<TextView>(this, R.id.tv_add_new_time)
val Activity.view_day_select get() = SyntheticViews.find<WeekDaySelectView>(this, R.id.view_day_select)
val Activity.iv_check_every get() = SyntheticViews.find<ImageView>(this, R.id.iv_check_every)
val Activity.iv_check_self get() = SyntheticViews.find<ImageView>(this, R.id.iv_check_self)
