/*
 * Hosts a tabbed usage-history screen. When the view model publishes its tab list, the screen
 * builds a pager adapter for the student id taken from the launching intent and titles each tab
 * from the matching list entry. loadData is called only after the observer is registered.
 */
package com.zalnerex.response.usehistory

import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import kotlinx.android.synthetic.main.activity_use_history.*

class UseHistoryActivity : BaseVmActivity<UseHistoryViewModel>() {


    override fun initView() {
        AppMethodBeat.i(5533);
        // If the extras or the STU_ID key are missing, this falls back to 0.
        val stuId = intent.extras?.getLong("STU_ID") ?: 0L
        mViewModel.tabBeen.observe(this, {
            AppMethodBeat.i(5733);
            viewPager.adapter = UseHistoryViewPagerAdapter(this, stuId, it)
            // A new mediator is attached on every emission, and each tab title is read from the
            // list at the pager position.
            TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                AppMethodBeat.i(5729);
                tab.text = it[position].name
                AppMethodBeat.o(5729);
            }
            ).attach()
            AppMethodBeat.o(5733);
        })
        mViewModel.loadData()
        AppMethodBeat.o(5533);
    }

    override fun getLayoutResId() = R.layout.activity_use_history

}
