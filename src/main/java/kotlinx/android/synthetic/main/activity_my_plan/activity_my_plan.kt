/*
 * Activity extension getters for the plan list screen, each calling SyntheticViews.find with the
 * receiver and an R.id constant on every read.
 */
package kotlinx.android.synthetic.main.activity_my_plan

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_my_plan found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.rc_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rc_content)
val Activity.tv_know get() = SyntheticViews.find<TextView>(this, R.id.tv_know)
val Activity.refresh_view get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.refresh_view)
/**
 * cl_empty and rc_content reuse names and ids found in other packages here, so import only this
 * package where these views are meant.
 */
val Activity.cl_empty get() = SyntheticViews.find<ConstraintLayout>(this, R.id.cl_empty)
