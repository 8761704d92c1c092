/*
 * Gives the pager one page per TabBean. Each page is a UseHistoryFragment built from the shared
 * stuId and that tab's start time, end time and name.
 */
package com.zalnerex.response.usehistory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalnerex.response.usehistory.bean.TabBean

class UseHistoryViewPagerAdapter(
    fragmentActivity: FragmentActivity, private val stuId: Long,
    private val listData: List<TabBean>
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount() = listData.size

    /**
     * The position indexes listData directly, so pages follow the tab order.
     */
    override fun createFragment(position: Int): Fragment {
        val tab = listData[position]
        return UseHistoryFragment.newInstance(stuId,
            tab.startTime,
            tab.endTime,
            tab.name)
    }

}
