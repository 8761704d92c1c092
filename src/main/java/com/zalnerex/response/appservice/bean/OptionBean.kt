/*
 * Mutable selectable option with select and enable flags that default to unselected and enabled.
 */
package com.zalnerex.response.appservice.bean

class OptionBean {
    var content: String = ""

    /**
     * Meant to hold one of the OPTION_ constants below; its default of 0 equals OPTION_PERIOD.
     */
    var type = 0
    var isSelect = false
    var isEnable = true

    var period: PeriodEnum? = null
    var subjectBean: AppSubjectBean? = null
    var tagBean: AppTagBean? = null

    companion object {
        const val OPTION_PERIOD = 0
        const val OPTION_LIKE = 1
        const val OPTION_SUBJECT = 2
    }
}
