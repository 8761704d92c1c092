/*
 * Holds a message type string and its content; "letter" is the only named type.
 */
package com.zalnerex.response.business.session.bean

data class AppMsgBean(val msgType: String, val content: String){

    companion object {

        const val MSG_TYPE_LETTER = "letter"

    }
}
