package kotlinx.android.synthetic.main.fragment_use_history

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fragment_use_history found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.srlRefresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.srlRefresh)
val Fragment.tvEmpty get() = SyntheticViews.find<TextView>(this, R.id.tvEmpty)
val Fragment.recyclerView get() = SyntheticViews.find<RecyclerView>(this, R.id.recyclerView)
