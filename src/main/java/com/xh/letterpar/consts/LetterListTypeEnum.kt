package com.xh.letterpar.consts

/**
 * The letter lists of the letters home; [position] is the list's tab, in the order the tabs are
 * added: received, sent, drafts.
 */
enum class LetterListTypeEnum(val position: Int) {
    LETTER_RECEIVE(0),
    LETTER_SENT(1),
    LETTER_DRAFT(2)
}
