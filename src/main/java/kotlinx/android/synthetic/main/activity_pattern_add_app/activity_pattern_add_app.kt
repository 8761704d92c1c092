package kotlinx.android.synthetic.main.activity_pattern_add_app

import android.app.Activity
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import com.zalnerex.response.widget.TopRadiusLinearLayout
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_pattern_add_app found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.title_bar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.title_bar)
val Activity.ll_searcher get() = SyntheticViews.find<TopRadiusLinearLayout>(this, R.id.ll_searcher)
