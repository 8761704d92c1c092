/*
 * Activity extension getters for the habit detail screen: a month calendar from the
 * com.necer.calendar library, the scroll and state containers, the streak counters and the month
 * navigation. Each getter calls SyntheticViews.find with the receiver and one R.id constant and
 * caches nothing.
 */
package kotlinx.android.synthetic.main.activity_good_habit_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.necer.calendar.MonthCalendar
import com.zalnerex.response.R
import com.zalnerex.response.widget.statelayout.StateLayout
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_good_habit_detail found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.state_layout get() = SyntheticViews.find<StateLayout>(this, R.id.state_layout)
/**
 * Typed as MonthCalendar from the com.necer.calendar library, so callers get its API without a
 * cast.
 */
val Activity.month_calendaer get() = SyntheticViews.find<MonthCalendar>(this, R.id.month_calendaer)
val Activity.scroll_view get() = SyntheticViews.find<NestedScrollView>(this, R.id.scroll_view)
val Activity.iv_habit_icon get() = SyntheticViews.find<ImageView>(this, R.id.iv_habit_icon)
val Activity.tv_habit_name get() = SyntheticViews.find<TextView>(this, R.id.tv_habit_name)
val Activity.tv_add_up_num get() = SyntheticViews.find<TextView>(this, R.id.tv_add_up_num)
val Activity.tv_max_continuity_num get() = SyntheticViews.find<TextView>(this, R.id.tv_max_continuity_num)
val Activity.tv_current_continuity_num get() = SyntheticViews.find<TextView>(this, R.id.tv_current_continuity_num)
/**
 * iv_pre_month and iv_next_month are separate ImageView lookups; the caller sets which month
 * tv_current_month shows.
 */
val Activity.iv_pre_month get() = SyntheticViews.find<ImageView>(this, R.id.iv_pre_month)
val Activity.iv_next_month get() = SyntheticViews.find<ImageView>(this, R.id.iv_next_month)
val Activity.tv_current_month get() = SyntheticViews.find<TextView>(this, R.id.tv_current_month)
