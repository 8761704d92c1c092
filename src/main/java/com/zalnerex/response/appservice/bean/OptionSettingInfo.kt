/*
 * Mutable holder of selected tags, subjects and periods, each list nullable.
 */
package com.zalnerex.response.appservice.bean

class OptionSettingInfo {
    var selectTag: List<AppTagBean>? = null
    var selectSubject: List<AppSubjectBean>? = null
    var periodEnum: List<PeriodEnum>? = null
}
