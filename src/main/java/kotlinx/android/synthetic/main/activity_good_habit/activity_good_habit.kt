/*
 * Typed Activity getters for the good-habit screen, including the app's GoodHabitWeekCalendar and
 * StateLayout widgets. Each read hands the receiver and an R.id constant to SyntheticViews.find,
 * and nothing is stored.
 */
package kotlinx.android.synthetic.main.activity_good_habit

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerex.response.R
import com.zalnerex.response.business.good_habit.widget.GoodHabitWeekCalendar
import com.zalnerex.response.widget.statelayout.StateLayout
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_good_habit found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.goodHabitWeekCalendar get() = SyntheticViews.find<GoodHabitWeekCalendar>(this, R.id.goodHabitWeekCalendar)
val Activity.goodHabitTitleTv get() = SyntheticViews.find<TextView>(this, R.id.goodHabitTitleTv)
val Activity.weekOfYear get() = SyntheticViews.find<TextView>(this, R.id.weekOfYear)
val Activity.goodHabitTodayTv get() = SyntheticViews.find<TextView>(this, R.id.goodHabitTodayTv)
val Activity.goodHabitBackIv get() = SyntheticViews.find<ImageView>(this, R.id.goodHabitBackIv)
/**
 * goodHabitSwipeRefresh is the AndroidX SwipeRefreshLayout, found by id on each read like the
 * rest.
 */
val Activity.goodHabitSwipeRefresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.goodHabitSwipeRefresh)
/**
 * Named stateLayout in camel case, unlike state_layout in the detail packages, so the two names
 * map to different R.id constants.
 */
val Activity.stateLayout get() = SyntheticViews.find<StateLayout>(this, R.id.stateLayout)
val Activity.goodHabitRv get() = SyntheticViews.find<RecyclerView>(this, R.id.goodHabitRv)
