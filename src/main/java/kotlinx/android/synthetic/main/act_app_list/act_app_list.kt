package kotlinx.android.synthetic.main.act_app_list

import android.app.Activity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.act_app_list found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.list_app get() = SyntheticViews.find<SwipeRecyclerView>(this, R.id.list_app)
