package kotlinx.android.synthetic.main.activity_apply_for_cancellation

import android.app.Activity
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_apply_for_cancellation found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_your_phone get() = SyntheticViews.find<TextView>(this, R.id.tv_your_phone)
val Activity.tv_copy_template get() = SyntheticViews.find<TextView>(this, R.id.tv_copy_template)
val Activity.tv_template get() = SyntheticViews.find<TextView>(this, R.id.tv_template)
