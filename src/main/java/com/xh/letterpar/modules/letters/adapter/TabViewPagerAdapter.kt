/*
 * Serves a caller-supplied list of fragments and titles to a pager, with only the visible fragment
 * resumed.
 */
package com.xh.letterpar.modules.letters.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * @Description: fragment Tab适配器
 */
class TabViewPagerAdapter(private val fm: FragmentManager,
                          private val list: MutableList<out Fragment>,
                          private val titles: MutableList<String>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    //获取item的数量
    override fun getCount(): Int {
        return list.size
    }

    //获取指定的Fragment
    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    //设置Fragment已改变，相当于无缓存更新
    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged drop and re-add all
        // pages instead of keeping them.
        return POSITION_NONE
    }

    //获取标题
    override fun getPageTitle(position: Int): CharSequence? {
        // Titles may be fewer than fragments; pages past the end of titles get a null title rather
        // than an exception.
        return if (position >= titles.size) null else titles[position]
    }
}
