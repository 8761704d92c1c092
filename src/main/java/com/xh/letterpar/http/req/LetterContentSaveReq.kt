/*
 * Holds the fields for saving letter content: only wordType has no default, while every other
 * field starts as null and stays reassignable.
 */
package com.xh.letterpar.http.req

data class LetterContentSaveReq(
    val wordType: Int,
    var localId: String? = null,
    var wordUrl: String? = null,
    var content: Content? = null,
    var letterId: String? = null,
    var highestId: String? = null,
    var letterPaperId: String? = null,
    var parentId: String? = null,
    var receiverId: Long? = null,
) {
    data class Content(
        val imgList: List<Img>
    )

    /**
     * Each image pairs a string with an order value; nothing here checks either.
     */
    data class Img(val img: String, val order: Int)
}
