package com.sydalor.lib.bean

import com.sydalor.lib.R

/**
 * A parent's relation to the child: shown name, server code (relationName), number (relation; 9 is
 * a custom one) and head image. Selection is kept on the constants themselves.
 */
enum class SelectIdentityEntity(
    var identityName: String,
    val relationName: String,
    val relation: Int,
    val resId: Int
) {
    FATHER("爸爸", "FATHER", 1, R.mipmap.head_default),
    MOTHER("妈妈", "MOTHER", 2, R.mipmap.head_default),
    GRANDFATHER("爷爷", "GRANDFATHER", 3, R.mipmap.head_default),
    GRANDMOTHER("奶奶", "GRANDMOTHER", 4, R.mipmap.head_default),
    MATERNAL_GRANDFATHER("外公", "MATERNAL_GRANDFATHER", 5, R.mipmap.head_default),
    MATERNAL_GRANDMOTHER("外婆", "MATERNAL_GRANDMOTHER", 6, R.mipmap.head_default),
    OTHER("其他", "OTHER", 8, R.mipmap.head_default),
    CUSTOM("自定义", "CUSTOM", 9, R.mipmap.head_default);

    var selected: Boolean = false

    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected") set(value) {
            selected = value
        }

    companion object {
        /** The head image of the first identity whose name occurs in [name], else OTHER's. */
        @JvmStatic
        fun getHeaderResByIdentityName(name: String): Int =
            values().firstOrNull { it != CUSTOM && name.contains(it.identityName) }?.resId ?: OTHER.resId
    }
}
