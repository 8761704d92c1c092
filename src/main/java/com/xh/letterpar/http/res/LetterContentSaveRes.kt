/*
 * Holds one required letterId string returned after saving letter content.
 */
package com.xh.letterpar.http.res

data class LetterContentSaveRes (
    val letterId:String
)
