/*
 * Wraps a letter filter choice's type, name and icon resource so option dialogs can show it
 * through OptionData.
 */
package com.xh.letterpar.bean

import com.xh.letterpar.dialogs.OptionData

/**
 * Description : 信件筛选选项Bean
 */
data class LetterFilterOptionBean(val type: Int, val name: String, val resId: Int = 0) :
    OptionData {
    override val optionIconResId: Int get() {
        return resId
    }

    override val optionName: String get() {
        return name
    }

    companion object {
        const val TYPE_SEND_TO = 1
        const val TYPE_I_GET_FROM = 2
    }
}
