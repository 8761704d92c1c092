package kotlinx.android.synthetic.main.activity_sample

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_sample found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.tv_request get() = SyntheticViews.find<AppCompatTextView>(this, R.id.tv_request)
