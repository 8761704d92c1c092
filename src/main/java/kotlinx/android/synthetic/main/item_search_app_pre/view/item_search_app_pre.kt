package kotlinx.android.synthetic.main.item_search_app_pre.view

import android.view.View
import android.widget.TextView
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.item_search_app_pre found by id, as the kotlinx.android.synthetic plugin made them.

val View.tv_app_name get() = SyntheticViews.find<TextView>(this, R.id.tv_app_name)
