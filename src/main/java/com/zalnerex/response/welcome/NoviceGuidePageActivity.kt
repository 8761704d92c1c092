/*
 * Shows a three-page onboarding pager with one indicator dot per page. The pages are image
 * fragments held by a pager adapter. A page-change callback keeps one dot selected. When the last
 * page is reached, it tells that page's fragment to reveal its entry button.
 */
package com.zalnerex.response.welcome

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.welcome.adapter.GuidePageAdapter
import com.zalnerex.response.welcome.viewmodel.GuidePageViewModel
import com.zalnerex.response.widget.IndicatorView
import kotlinx.android.synthetic.main.activity_novice_guide_page.*

class NoviceGuidePageActivity : BaseVmActivity<GuidePageViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        val fraList = mutableListOf<Fragment>()
        fraList.add(NoviceGuidePageFragment.newInstance(R.drawable.guide_one))
        fraList.add(NoviceGuidePageFragment.newInstance(R.drawable.guide_two))
        fraList.add(NoviceGuidePageFragment.newInstance(R.drawable.guide_three))
        view_pager.adapter = GuidePageAdapter(this, fraList)

        // Clears any existing dots first, so only the dots added below remain and their indices
        // line up with page positions.
        ll_indicator.removeAllViews()
        val indicators = mutableListOf<IndicatorView>()
        fraList.forEach {
            val indicator = IndicatorView(this)
            indicators.add(indicator)
            ll_indicator.addView(indicator)
        }
        // Selects the first dot so the row matches page 0 before any selection callback runs.
        if (indicators.isNotEmpty()) indicators[0].setCustomSelect(true)

        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The last page shows the entry button
                if (position == fraList.lastIndex &&
                    fraList[position] is NoviceGuidePageFragment) {
                    (fraList[position] as NoviceGuidePageFragment).showOpenNewLife()
                }
                // Selects only the dot at the new position and clears the rest; for example,
                // position 2 gives false, false, true.
                indicators.forEachIndexed { index, indicatorView ->
                    indicatorView.setCustomSelect(index == position)
                }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_novice_guide_page
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
