/*
 * School stages keyed by the applicableStages values, each with its display text, and a converter
 * from key lists to joined text.
 */
package com.zalnerex.response.appservice.bean

/**
 * 应用适用学段：key 是接口里 applicableStages 的值，des 是显示的文字
 */
enum class PeriodEnum(val key: Int, val des: String) {
    PERIOD_ALL(0, "全学段"),
    PERIOD_PRESCHOOL_AGE(1, "学前"),
    PERIOD_PRIMARY_SCHOOL(2, "小学"),
    PERIOD_JUNIOR_HIGH_SCHOOL(3, "初中"),
    PERIOD_HIGH_SCHOOL(4, "高中");

    /**
     * optionList leaves out PERIOD_ALL. getPeriodContentByKeys treats null as an empty list and so
     * returns an empty string, while [0] gives PERIOD_ALL's text.
     */
    companion object {
        /** 筛选弹窗里可选的学段 */
        val optionList = listOf(PERIOD_PRESCHOOL_AGE, PERIOD_PRIMARY_SCHOOL, PERIOD_JUNIOR_HIGH_SCHOOL, PERIOD_HIGH_SCHOOL)

        /** 学段 key 列表转成文字，如 [2,3] 得 "小学、初中"；不认识的 key 略过 */
        fun getPeriodContentByKeys(keys: List<Int>?): String =
            keys.orEmpty().mapNotNull { key -> values().find { it.key == key }?.des }.joinToString("、")
    }
}
