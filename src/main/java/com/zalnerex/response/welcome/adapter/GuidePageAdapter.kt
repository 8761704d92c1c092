/*
 * Hands a fixed list of fragments, built by the caller, to a ViewPager2 through
 * FragmentStateAdapter. The page count is the list size, and each position returns the fragment
 * stored at that index. AppMethodBeat.i/o calls bracket each method with a per-method id for
 * tracing.
 */
package com.zalnerex.response.welcome.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tencent.matrix.trace.core.AppMethodBeat

class GuidePageAdapter(
    fragmentActivity: FragmentActivity,
    fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {
    private val fragments: List<Fragment>
    override fun getItemCount(): Int {
        AppMethodBeat.i(10642)
        val size: Int = fragments.size
        AppMethodBeat.o(10642)
        return size
    }

    override fun createFragment(position: Int): Fragment {
        AppMethodBeat.i(10645)
        // The same stored instance is returned for a position on every call, and position must lie
        // in 0 until fragments.size.
        val fragment: Fragment = fragments[position]
        AppMethodBeat.o(10645)
        return fragment
    }

    init {
        AppMethodBeat.i(10641)
        this.fragments = fragments
        AppMethodBeat.o(10641)
    }
}
