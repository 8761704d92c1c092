package com.xh.letterpar.modules.letters.bean

/**
 * One page of a letter list: the letters of the page and the number of letters in the whole list.
 */
data class FamilyLetterListResp(
    val messageInfoDtoList: List<FamilyLetterBean>? = null,
    val totalElements: Int? = null
)
