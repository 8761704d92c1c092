/*
 * A multi-type list adapter that holds three session-kind flags, all false by default, and the
 * TYPE_REEDIT_MSG string constant.
 */
package com.zalnerex.response.business.chat.adapter

import com.drakeet.multitype.MultiTypeAdapter

class ChatDetailAdapter : MultiTypeAdapter() {


    var isParentInstructSession = false;

    var isInstructTeacherSession = false;

    /**
     * 判断是否为群发的会话
     */
    var isGroupSendSession = false;

    companion object {
        const val TYPE_REEDIT_MSG = "TYPE_REEDIT_MSG"
    }
}
