/*
 * Groups the stage, grade and subject lists of PlanEnumBean; only the grades and subjects lists
 * are mutable.
 */
package com.zalnerex.response.service.bean

data class PlanCategoryBean(
        val stages: List<PlanEnumBean>,
        val grades: MutableList<PlanEnumBean>,
        val subjects: MutableList<PlanEnumBean>
)
