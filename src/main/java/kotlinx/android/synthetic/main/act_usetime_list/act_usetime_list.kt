package kotlinx.android.synthetic.main.act_usetime_list

import android.app.Activity
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.act_usetime_list found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.rv_control_list get() = SyntheticViews.find<SwipeRecyclerView>(this, R.id.rv_control_list)
