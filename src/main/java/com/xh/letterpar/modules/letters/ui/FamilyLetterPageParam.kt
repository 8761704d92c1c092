package com.xh.letterpar.modules.letters.ui

/**
 * Groups page action names and reply arguments; every ReplyLetterParam field defaults to null.
 */
interface FamilyLetterPageParam {

    object Action {
        /** 回复信件 */
        const val REPLY_LETTER = "replyLetter"
    }

    /** 回复信件对象
     * @param receiverId 接收者id
     * @param parentId 信件id
     */
    data class ReplyLetterParam(
        var receiverId: Long? = null,
        var parentId: String? = null,
        var highestId: String? = null
    )

}
