/*
 * Builds a fresh two-item list for mEventAdapter, focus event first and habit second, and replaces
 * the adapter's items with a full refresh.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.HabitEmptyOrErrorBean
import com.zalnerex.response.business.good_habit.bean.RecentHabitInfo

/**
 * Fills the event list with the focus event and the habit, or empty placeholders for missing ones.
 */
internal class RecentHabitInfoObserver(
    private val fragment: ControlMainFragment,
) : (RecentHabitInfo) -> Unit {

    override fun invoke(info: RecentHabitInfo) {
        val newEventList = ArrayList<Any>()
        // A placeholder fills any missing slot so the order stays fixed: with no focus event but a
        // habit, the list is the empty focus placeholder followed by habitVo.
        if (info.focusEventVo == null) {
            newEventList.add(HabitEmptyOrErrorBean(HabitEmptyOrErrorBean.STATUS_TYPE_EMPTY, HabitEmptyOrErrorBean.DATA_TYPE_FOCUS))
        } else {
            newEventList.add(info.focusEventVo)
        }

        if (info.habitVo == null) {
            newEventList.add(HabitEmptyOrErrorBean(HabitEmptyOrErrorBean.STATUS_TYPE_EMPTY, HabitEmptyOrErrorBean.DATA_TYPE_HABIT))
        } else {
            newEventList.add(info.habitVo)
        }

        fragment.mEventAdapter.items = newEventList
        fragment.mEventAdapter.notifyDataSetChanged()
    }
}
