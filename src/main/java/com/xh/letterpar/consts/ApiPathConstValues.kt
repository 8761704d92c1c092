/*
 * Holds server path templates whose %s slots are filled in order, so each template needs as many
 * values as it has slots.
 */
package com.xh.letterpar.consts

object ApiPathConstValues {
    /**
     * One slot, the value placed after users/.
     */
    const val API_LETTER_COUNT = "/api/v1/message/users/%s/letter/type/count"

    /**
     * 未发送的信件列表
     */
    const val API_NOT_SEND_LIST = "/api/v1/message/users/%s/unsent/list"

    /**
     * 已发送的家书列表
     */
    const val API_SENT_LIST = "/api/v1/message/users/%s/type/%s/sent/list"

    /**
     * 删除家书
     */
    const val API_DELETE_LETTER = "/api/v1/message/users/%s/letter/delete"
}
