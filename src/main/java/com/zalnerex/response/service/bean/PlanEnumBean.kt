/*
 * One plan filter option as plain mutable fields, zero and empty by default.
 */
package com.zalnerex.response.service.bean

/**
 * 学习计划筛选项（学段、年级、学科）；id/code 为 -1 表示"全部"
 */
class PlanEnumBean {
    var id: Long = 0
    var code: Int = 0
    var name: String = ""
}
