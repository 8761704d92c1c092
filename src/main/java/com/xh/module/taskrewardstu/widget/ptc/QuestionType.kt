package com.xh.module.taskrewardstu.widget.ptc

/**
 * The question types of a quality-task result (BarrierResult.questionType), as the server sends
 * them.
 */
object QuestionType {
    const val TEXT_CHOICE = 1
    const val TEXT_DICTATION = 2
    const val SUBJECT_COMPLETION_OBJ = 6
    const val SUBJECT_SUBSECTION = 7
}
