package com.xh.letterpar.bean

/**
 * Description : 信件内容
 */
data class LetterContentBean(
    val words: String?,
    val imgList: List<LetterImageListBean>?
)
