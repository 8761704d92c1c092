package kotlinx.android.synthetic.main.act_product_list

import android.app.Activity
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.act_product_list found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.refresh_layout get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.refresh_layout)
val Activity.rv_product get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_product)
val Activity.fl_empty get() = SyntheticViews.find<RelativeLayout>(this, R.id.fl_empty)
