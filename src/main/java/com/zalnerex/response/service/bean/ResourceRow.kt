/*
 * Immutable record describing one resource entry: ids, descriptive text, image and an expiry
 * count.
 */
package com.zalnerex.response.service.bean

data class ResourceRow(
    val author: String,
    val classMold: String,
    val expireDay: Long,
    val grade: String,
    val img: String,
    val productId: Int,
    val remark: String,
    val skuId: Int,
    val subject: String,
    val title: String,
    val term: String
)
