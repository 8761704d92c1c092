/*
 * Holds a letter's text parts and inscription time and serialises itself to JSON with GsonHelper.
 * buildInscribeTime uses isSame to decide whether to keep an earlier time, and isSame treats null
 * and empty fields as equal.
 */
package com.xh.letterpar.bean

import com.xh.response.libcommon.extension.formatToDateStr
import com.xh.response.libcommon.helper.GsonHelper

/**
 * Description : 信件词语内容类型 --- 文本内容类型
 */
data class LetterWordUrlTextBean(
    var rise: String? = null,
    var content: String? = null,
    var inscribe: String? = null,
    var inscribeTime: Long? = null
) {

    fun toJson(): String {
        return GsonHelper.toJsonExt(this)
    }

    /**
     * For example, if other has the same rise, content and inscribe and an inscribeTime of 1000,
     * the time stays 1000; if any field differs or other is null, the time becomes defTime.
     */
    fun buildInscribeTime(other: LetterWordUrlTextBean? = null, defTime: Long = System.currentTimeMillis()) {
        inscribeTime = other?.inscribeTime ?: defTime
        if (!isSame(other)) {
            inscribeTime = defTime
        }
    }

    fun isSame(newTextBean: LetterWordUrlTextBean?, oldTextBean: LetterWordUrlTextBean = this): Boolean {
        if (newTextBean == null) {
            return false
        }
        if ((oldTextBean.rise ?: "") != (newTextBean.rise ?: "")) {
            return false
        }
        if ((oldTextBean.content ?: "") != (newTextBean.content ?: "")) {
            return false
        }
        if ((oldTextBean.inscribe ?: "") != (newTextBean.inscribe ?: "")) {
            return false
        }
        return true
    }

    /**
     * Yields an empty string while inscribeTime is null.
     */
    fun timeToStr() = inscribeTime?.formatToDateStr("yyyy-MM-dd") ?: ""
}
