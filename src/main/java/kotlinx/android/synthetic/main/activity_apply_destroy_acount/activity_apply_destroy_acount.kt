package kotlinx.android.synthetic.main.activity_apply_destroy_acount

import android.app.Activity
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_apply_destroy_acount found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_your_phone get() = SyntheticViews.find<TextView>(this, R.id.tv_your_phone)
