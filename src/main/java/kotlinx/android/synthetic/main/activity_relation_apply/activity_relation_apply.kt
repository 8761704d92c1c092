/*
 * Activity extension getters for the relation-apply list: a SwipeRefreshLayout, the app's
 * StateLayout and a RecyclerView. Each is found through SyntheticViews.find on every read, using
 * the receiver and an R.id constant.
 */
package kotlinx.android.synthetic.main.activity_relation_apply

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerex.response.R
import com.zalnerex.response.widget.statelayout.StateLayout
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_relation_apply found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.refresh_layout get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.refresh_layout)
val Activity.sl_layout get() = SyntheticViews.find<StateLayout>(this, R.id.sl_layout)
val Activity.rv_apply get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_apply)
