/*
 * Shared intent extra keys and result codes for the create screens, where 16 marks a save result
 * and 17 a send result.
 */
package com.xh.letterpar.modules.create.text

/**
 * @description: create模块共用内容
 */
object TextIntentConstant {
    const val RESULT_EXT_LETTER_ID = "letterId"
    const val RESULT_EXT_LETTER_MODEL = "letterModel"
    const val RESULT_EXT_LETTER_MODEL_SAVE = 16 // 保存
    const val RESULT_EXT_LETTER_MODEL_SEND = 17 // 发送
    const val RESULT_EXT_LETTER_PAPER_ID = "letterPaperId"
}
