package com.xh.letterpar.bean

/**
 * Description : 信件内容 图片列表信息
 */
data class LetterImageListBean(val img: String, val order: Int)
