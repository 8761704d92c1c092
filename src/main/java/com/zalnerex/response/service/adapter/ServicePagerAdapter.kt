/*
 * Supplies the two pages of a ViewPager2: position 0 is a StudyResourceFragment and position 1 is
 * a StudyPlanFragment that gets the current child's id in its arguments. Each fragment is stored
 * in map by position as it is created. The two filter methods then pass filter LiveData and a
 * refresh callback to the fragments stored so far, so a page reached only after the call does not
 * receive them.
 */
package com.zalnerex.response.service.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.service.IFilterData
import com.zalnerex.response.service.StudyPlanFragment
import com.zalnerex.response.service.StudyResourceFragment
import com.zalnerex.response.service.bean.FilterBean
import com.zalnerex.response.service.bean.PlanFilterBean

class ServicePagerAdapter(fragment: Fragment, var viewPager: ViewPager2) :
    FragmentStateAdapter(fragment) {
    /**
     * Holds the last fragment created for each position; a later createFragment for the same
     * position replaces the entry.
     */
    var map = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                map[position] = StudyResourceFragment()
            }
            1 -> {
                val frag = StudyPlanFragment()
                val param = Bundle()
                // Falls back to 0 when no current child is set.
                param.putLong("stuId", BindChildrenRepository.sInstance().currentToC.value?.id ?: 0)
                frag.arguments = param
                map[position] = frag
            }
            else -> {
                map[position] = StudyResourceFragment()
            }
        }
        // Safe to unwrap because every branch above has just stored a fragment at this position.
        return map[position]!!
    }

    /**
     * 资源筛选数据
     */
    fun setFilterData(filterBean: MutableLiveData<FilterBean>, refresh: (() -> Unit)?) {
        // Every stored fragment must implement IFilterData, or the cast throws ClassCastException.
        map.forEach {
            (it.value as IFilterData).setFilterData(filterBean, refresh)
        }
    }

    fun setPlanFilterData(filterBean: MutableLiveData<PlanFilterBean>, refresh: (() -> Unit)?) {
        map.forEach {
            (it.value as IFilterData).setPlanFilterData(filterBean, refresh)
        }
    }
}
