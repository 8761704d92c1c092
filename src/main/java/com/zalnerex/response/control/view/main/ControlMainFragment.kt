/*
 * Controller home screen with one child page and one tab per summary entry, each tab named by that
 * entry's user. Summary data is fetched when the view is created, on pull-to-refresh and on two
 * EventBus events. The first successful result builds the ViewPager2 adapter and tab mediator;
 * later results swap the adapter's list and push the current entry into the visible child. Errors
 * stop the spinner and show a toast.
 */
package com.zalnerex.response.control.view.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.control.bean.ControlSummaryBean
import com.zalnerex.response.control.event.UpdateMainStatusEvent
import com.zalnerex.response.control.viewmodel.ControlMainModel
import com.zalnerex.response.event.RefreshBindListEvent
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.fra_control_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 控制端的主页碎片
 */
class ControlMainFragment : BaseVmFragment<ControlMainModel>() {
    override fun layoutId(): Int = R.layout.fra_control_main
    var summaryData: List<ControlSummaryBean>? = null
    var mainAdapter: ControlAdapter? = null
    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Swiping is turned off, so pages change only through the tabs.
        vp_main.isUserInputEnabled = false
        vp_main.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        vp_main.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        srl_refresh_main.setOnRefreshListener {
            mViewModel.getSummaryData()
        }
        mViewModel.ctlSummaryData.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                summaryData = it
                stopRefreshStatus()
                // The tab row is shown only when there is more than one entry.
                tl_user.showView(it.size > 1)
                activity?.run {
                    if (mainAdapter == null) {
                        // The mediator reads titles from the fragment's summaryData field, which
                        // each result replaces, so tab titles follow the newest list.
                        mainAdapter = ControlAdapter(childFragmentManager, this@ControlMainFragment.lifecycle, it)
                        vp_main.adapter = mainAdapter
                        TabLayoutMediator(
                            tl_user,
                            vp_main
                        ) { tab, position ->
                            summaryData?.run {
                                tab.text = get(position).controlSummary.userName
                            }
                        }.attach()
                        mainAdapter?.notifyDataSetChanged()
                    } else {
                        // Pages are keyed by userId, so notifyDataSetChanged keeps the existing
                        // fragments of users still in the list instead of recreating them.
                        mainAdapter?.summaryData = it
                        mainAdapter?.notifyDataSetChanged()
                        // A kept fragment never sees the new data, so the visible one is updated
                        // directly. The bounds check skips this when the list shrank, e.g. current
                        // page 2 with only 2 entries (indices 0..1).
                        if (vp_main.currentItem in it.indices) {
                            mainAdapter?.setUpdateData(it, vp_main.currentItem)
                        }
                    }
                }
            }, onError = {
                stopRefreshStatus()
                showToastShort(it.errorMsg)
            })
        }
        mViewModel.getSummaryData()
    }

    inner class ControlAdapter(
        val fragmentManager: FragmentManager, lifecycle: Lifecycle,
        var summaryData: List<ControlSummaryBean>,
    ) : FragmentStateAdapter(
        fragmentManager, lifecycle
    ) {
        /**
         * Ids are userIds, so a page follows its user, not its position; containsItem must use the
         * same key or fragments of removed users would be kept.
         */
        override fun getItemId(position: Int): Long = summaryData[position].controlSummary.userId

        override fun containsItem(itemId: Long): Boolean = summaryData.any { it.controlSummary.userId == itemId }

        /**
         * Does nothing if no fragment has that tag yet or if it is not a ControlMainChildFragment.
         */
        fun setUpdateData(summaryData: List<ControlSummaryBean>, pos: Int) {
            val curFragment = getCurFragment(
                fragmentManager,
                getItemId(pos)
            )
            if (curFragment != null) {
                (curFragment as? ControlMainChildFragment)?.updateData(
                    summaryData[pos]
                )
            }
        }

        override fun getItemCount(): Int = summaryData.size

        override fun createFragment(position: Int): Fragment {
            return ControlMainChildFragment.newInstance(summaryData[position])
        }
    }

    /**
     * Both bus events only refetch; the observer then applies the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(event: UpdateMainStatusEvent) {
        mViewModel.getSummaryData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBindEvent(event: RefreshBindListEvent) {
        mViewModel.getSummaryData()
    }

    /**
     * FragmentStateAdapter tags its fragments as "f" + itemId
     */
    private fun getCurFragment(fm: FragmentManager, itemId: Long): Fragment? {
        vp_main.currentItem
        return fm.findFragmentByTag("f${itemId}")
    }

    private fun stopRefreshStatus() {
        srl_refresh_main.isRefreshing = false
    }

    override fun useEvent(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the next view, which has a new ViewPager2, builds its own adapter and
        // mediator.
        mainAdapter = null
    }

    companion object {
        fun newInstance(): ControlMainFragment {
            val bundle = Bundle()
            val fragment = ControlMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
