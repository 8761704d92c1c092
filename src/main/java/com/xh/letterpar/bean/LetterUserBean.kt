package com.xh.letterpar.bean

/**
 * Description : 信件者信息
 */
data class LetterUserBean(
    val userId: Long,
    val userName: String?,
    val sex: Int,
    val schoolId: Long,
    val schoolName: String?,
    val headUrl: String?
)
