package kotlinx.android.synthetic.main.act_app_more

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.act_app_more found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.rv_content get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_content)
