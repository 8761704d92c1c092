/*
 * Marks an error or empty state, optionally tagged with a data-type code.
 */
package com.zalnerex.response.business.control.bean

class HabitEmptyOrErrorBean(val statusType: Int, val dataType: Int? = 0) {

    companion object{
        const val DATA_TYPE_HABIT = 1
        const val DATA_TYPE_EVENT = 2

        const val DATA_TYPE_FOCUS = 3

        const val STATUS_TYPE_ERROR = 1
        const val STATUS_TYPE_EMPTY = 2

        /**
         * Builds an error state whose dataType keeps its default 0, matching none of the DATA_TYPE
         * codes.
         */
        fun createError(): HabitEmptyOrErrorBean{
            return HabitEmptyOrErrorBean(STATUS_TYPE_ERROR)
        }
    }
}
