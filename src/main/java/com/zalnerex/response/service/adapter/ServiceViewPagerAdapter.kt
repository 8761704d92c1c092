/*
 * Builds the two pages of a ViewPager2 hosted by an activity: position 1 is a StudyingFragment
 * given the studying callback, and every other position, in practice 0, is a MyPlanFragment given
 * the student id and click listener.
 */
package com.zalnerex.response.service.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalnerex.response.plan.MyPlanFragment
import com.zalnerex.response.service.StudyingFragment

class ServiceViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    var iStudyingCallback: StudyingFragment.IStudyingCallback,
    var curStuId: Long,
    var callback: View.OnClickListener
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            1 -> {
                return StudyingFragment(iStudyingCallback)
            }

            else -> {
                // The id and listener are read from the adapter's fields when the page is created,
                // so later changes to curStuId reach only pages created afterwards.
                return MyPlanFragment().apply {
                    this.stuId = curStuId
                    this.onClickListener = callback
                }
            }
        }
    }
}
