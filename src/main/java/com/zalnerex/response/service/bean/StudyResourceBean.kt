package com.zalnerex.response.service.bean

/**
 * 学习资源的一页
 */
data class StudyResourceBean(
    val rows: List<ResourceRow>,
    val hasNext: Boolean
)
