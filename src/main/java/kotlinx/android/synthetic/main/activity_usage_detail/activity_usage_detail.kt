/*
 * Typed Activity getters for the usage detail screen, including a BarChart from the
 * com.github.mikephil.charting library and the app's VerticalDashView. Each getter hands the
 * receiver and one R.id constant to SyntheticViews.find on every read and stores nothing, so code
 * that touches a view several times repeats the lookup.
 */
package kotlinx.android.synthetic.main.activity_usage_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.zalnerex.response.R
import com.zalnerex.response.widget.VerticalDashView
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_usage_detail found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_title get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
val Activity.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
/**
 * iv_last and iv_next are separate ImageView lookups; the caller handles the period they move
 * between.
 */
val Activity.iv_last get() = SyntheticViews.find<ImageView>(this, R.id.iv_last)
val Activity.iv_next get() = SyntheticViews.find<ImageView>(this, R.id.iv_next)
val Activity.tv_title_mode get() = SyntheticViews.find<TextView>(this, R.id.tv_title_mode)
val Activity.tv_title_sub get() = SyntheticViews.find<TextView>(this, R.id.tv_title_sub)
val Activity.rc_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rc_content)
val Activity.tv_time_hint get() = SyntheticViews.find<TextView>(this, R.id.tv_time_hint)
val Activity.v_average get() = SyntheticViews.find<VerticalDashView>(this, R.id.v_average)
val Activity.tv_date_month get() = SyntheticViews.find<TextView>(this, R.id.tv_date_month)
val Activity.cl_empty get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_empty)
val Activity.cl_week get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_week)
/**
 * Typed as the charting library's BarChart, so callers configure it directly.
 */
val Activity.bc_use get() = SyntheticViews.find<BarChart>(this, R.id.bc_use)
