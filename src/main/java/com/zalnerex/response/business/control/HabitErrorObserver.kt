package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.HabitEmptyOrErrorBean
import com.zalnerex.response.http.AppException

/**
 * Shows a single error item in the event list when loading habits fails.
 */
internal class HabitErrorObserver(
    private val fragment: ControlMainFragment,
): (AppException) -> Unit {

    override fun invoke(e: AppException) {
        // The exception is not inspected; any failure replaces the whole list with one error item.
        val newEventList = ArrayList<Any>()
        newEventList.add(HabitEmptyOrErrorBean.createError())
        fragment.mEventAdapter.items = newEventList
        fragment.mEventAdapter.notifyDataSetChanged()
    }
}
