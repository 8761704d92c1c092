/*
 * Carries a response with optional assist and cs values, school ids, feature strings and a nested
 * AV chat account id and token. recordLetterPermission copies whether the features include
 * LETTER_FAMILY onto the logged-in user's info.
 */
package com.zalnerex.response.welcome.entity

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.common.LoginManagerUtils

class PrepareResBean {
    private var assist: Int? = null
    private var cs: Int? = null
    var servingSchoolIds: List<Int>? = null
    var features: List<String>? = null
    var conf: ConfBean? = null

    fun recordLetterPermission() {
        AppMethodBeat.i(10670)
        val recordLetterFamilyPermission = features?.contains(LETTER_FAMILY)
        // A null features list leaves the user's existing flag unchanged, and the write is also
        // skipped when getUserInfo returns null.
        if (recordLetterFamilyPermission != null) {
            LoginManagerUtils.getUserInfo()?.letterFamilyPermission = recordLetterFamilyPermission
        }
        AppMethodBeat.o(10670)
    }

    fun getAssist(): Int? {
        return assist
    }

    /**
     * Returns this so setters can be chained, for example setAssist(1).setCs(0).
     */
    fun setAssist(assist: Int?): PrepareResBean {
        this.assist = assist
        return this
    }

    fun getCs(): Int? {
        return cs
    }

    fun setCs(cs: Int?): PrepareResBean {
        this.cs = cs
        return this
    }

    companion object {
        const val FEATURE_FAMILY = "FAMILY"

        /**
         * 具有校内信
         */
        const val LETTER_FAMILY = "LETTER_FAMILY"

        /**
         * 接收消息通知
         */
        const val NEWMSG_NOTIFICATION = "MESSAGE_NOTIFY"

        /**
         * 群内校内信可见
         */
        const val SCHOOL_MESSAGE_VISIBLE = "SCHOOL_MESSAGE_VISIBLE"
    }



    class ConfBean {
        var aV_CHAT: AVCHATBean? = null

        class AVCHATBean {
            var accountId: String? = null
            var token: String? = null
        }
    }
}
