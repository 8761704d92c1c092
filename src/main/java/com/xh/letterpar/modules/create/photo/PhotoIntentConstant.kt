/*
 * Extra keys and result codes for the photo letter pages; save is 16, send is 17.
 */
package com.xh.letterpar.modules.create.photo

object PhotoIntentConstant {
    const val RESULT_EXT_LETTER_ID = "letterId"
    const val RESULT_EXT_LETTER_MODEL = "letterModel"
    const val RESULT_EXT_LETTER_MODEL_SAVE = 16
    const val RESULT_EXT_LETTER_MODEL_SEND = 16 + 1
}
