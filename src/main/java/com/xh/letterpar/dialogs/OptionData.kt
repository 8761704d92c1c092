/*
 * Declares options that expose a display name and an icon resource id.
 */
package com.xh.letterpar.dialogs

interface OptionData {
    val optionName: String
    val optionIconResId: Int
}
