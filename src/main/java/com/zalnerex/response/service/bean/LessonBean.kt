/*
 * Holds one page of LessonRow results, with page and size as strings and next and total as
 * integers.
 */
package com.zalnerex.response.service.bean

data class LessonBean(
        val next: Int,
        val page: String,
        val rows: List<LessonRow>,
        val size: String,
        val total: Int
)
