package com.xh.letterpar.modules.letters.bean

/**
 * Holds the four letter totals; as a data class, equality compares all four counts.
 */
data class LetterCountsBean (
    val receiveCount: Int,  // 收件数
    val sendCount: Int,    // 已发送数量
    val draftCount: Int,   // 草稿数量
    val failCount: Int    // 发送失败数量
)
