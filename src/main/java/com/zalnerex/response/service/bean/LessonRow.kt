/*
 * Holds one lesson row with product and SKU ids, classroom counts and ids, start and end dates as
 * both Int values and display strings, and a status with its display text.
 */
package com.zalnerex.response.service.bean

data class LessonRow(
        val author: String,
        val classroomCount: Int,
        val classroomDoneCount: Int,
        val classroomIds: List<String>,
        val endDate: Int,
        val endDateShow: String,
        val listImageUrl: String,
        val name: String, //课程名
        val productId: Int,
        val remark: String,
        val skuId: Int,
        val startDate: Int,
        val startDateShow: String,
        val status: Int,
        val statusShow: String,
    val surplusDay: Int)//剩余天数
