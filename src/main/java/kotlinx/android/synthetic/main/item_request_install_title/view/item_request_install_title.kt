package kotlinx.android.synthetic.main.item_request_install_title.view

import android.view.View
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.item_request_install_title found by id, as the kotlinx.android.synthetic plugin made them.

val View.tv_time get() = SyntheticViews.find<TextView>(this, R.id.tv_time)
