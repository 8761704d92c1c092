/*
 * Backs a ViewPager with two parallel lists, so position N yields fragments[N] and title[N]; each
 * getter is bracketed by AppMethodBeat.i/o calls sharing one id.
 */
package com.zalnerex.response.appservice.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.tencent.matrix.trace.core.AppMethodBeat

class AppServiceViewPagerAdapter(val fm : FragmentManager, val fragments : List<Fragment>, val title: List<String>) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        AppMethodBeat.i(5594)
        var size = fragments.size
        AppMethodBeat.o(5594)
        return size
    }

    override fun getItem(position: Int): Fragment {
        AppMethodBeat.i(5596)
        var frg=fragments.get(position)
        AppMethodBeat.o(5596)
        return frg
    }

    override fun getPageTitle(position: Int): CharSequence? {
        AppMethodBeat.i(5598)
        // title needs at least fragments.size entries, because the count comes only from
        // fragments; a shorter list throws here.
        var pages=title.get(position)
        AppMethodBeat.o(5598)
        return pages
    }

}
