package com.zalnerex.response.service.bean

/**
 * 计划筛选bean
 */
data class PlanFilterBean(
    var stage: PlanEnumBean,
    var grade: PlanEnumBean,
    var subject: PlanEnumBean
)
