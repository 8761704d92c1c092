package com.zalnerex.response.business.control.widget

/**
 * The unit a SettingUserTimeView edits in: values are kept in seconds for hours (a step is half an
 * hour, with the over-suggestion warnings) and in days for days.
 */
enum class SettingUserTimeType(val unit: String, val unitTime: Int, val step: Int, val isWarnings: Boolean) {
    UNIT_HOUR("小时", 3600, 1800, true),
    UNIT_DAY("天", 1, 1, false);

    companion object {
        /** [value] in the type's display unit: 5400 seconds is 1.5 hours, 7200 is 2. */
        fun getTimeByType(value: Int, type: SettingUserTimeType): Number =
            if (value % type.unitTime == 0) value / type.unitTime else value.toFloat() / type.unitTime
    }
}
