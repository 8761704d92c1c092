package kotlinx.android.synthetic.main.fra_control_main

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.zalnerex.response.R
import kotlinx.android.synthetic.main.SyntheticViews

// The views of R.layout.fra_control_main found by id, as the kotlinx.android.synthetic plugin made them.

val Fragment.vp_main get() = SyntheticViews.find<ViewPager2>(this, R.id.vp_main)
val Fragment.srl_refresh_main get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.srl_refresh_main)
val Fragment.tl_user get() = SyntheticViews.find<TabLayout>(this, R.id.tl_user)
