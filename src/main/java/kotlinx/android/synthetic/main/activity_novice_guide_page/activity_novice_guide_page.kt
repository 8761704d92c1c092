package kotlinx.android.synthetic.main.activity_novice_guide_page

import android.app.Activity
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_novice_guide_page found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.view_pager get() = SyntheticViews.find<ViewPager2>(this, R.id.view_pager)
val Activity.ll_indicator get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_indicator)
