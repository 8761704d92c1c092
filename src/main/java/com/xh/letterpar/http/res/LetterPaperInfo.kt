/*
 * Wraps an optional list of LetterPaperInfoDto entries, null unless supplied.
 */
package com.xh.letterpar.http.res

data class LetterPaperInfo(
    val letterPaperInfo: List<LetterPaperInfoDto>? = null
)
