package kotlinx.android.synthetic.main.activity_msg_forword

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_msg_forword found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.rv_forward get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_forward)
val Activity.title_bar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.title_bar)
