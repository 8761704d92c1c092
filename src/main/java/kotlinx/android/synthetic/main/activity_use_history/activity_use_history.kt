package kotlinx.android.synthetic.main.activity_use_history

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.activity_use_history found by id, as the kotlinx.android.synthetic plugin made them.

val Activity.viewPager get() = SyntheticViews.find<ViewPager2>(this, R.id.viewPager)
val Activity.tabLayout get() = SyntheticViews.find<TabLayout>(this, R.id.tabLayout)
