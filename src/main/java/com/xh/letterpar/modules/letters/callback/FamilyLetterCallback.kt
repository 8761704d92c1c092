/*
 * Defines a one-method callback contract that implementers fill in to react to writing a letter.
 */
package com.xh.letterpar.modules.letters.callback

interface FamilyLetterCallback {
    /** 写信的回调 */
    fun onWriteLetter()

}
