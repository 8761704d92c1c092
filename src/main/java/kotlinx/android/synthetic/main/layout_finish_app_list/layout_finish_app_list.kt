package kotlinx.android.synthetic.main.layout_finish_app_list

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.R
import com.zalnerex.response.widget.RegularTitleBar
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.layout_finish_app_list found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.title_bar get() = SyntheticViews.find<RegularTitleBar>(this, R.id.title_bar)
val Activity.view_pager get() = SyntheticViews.find<ViewPager>(this, R.id.view_pager)
val Activity.tab_layout get() = SyntheticViews.find<TabLayout>(this, R.id.tab_layout)
