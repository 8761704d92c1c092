/*
 * Holds the four text parts of a letter that the preview page shows.
 */
package com.xh.letterpar.modules.create.text.view.textpreview

data class LetterTextPreviewContent(
    val rise: String,   // 开头称呼
    val content: String,// 正文内容
    val inscribe: String,// 落款
    val inscribeTime: String,// 落款时间
)
