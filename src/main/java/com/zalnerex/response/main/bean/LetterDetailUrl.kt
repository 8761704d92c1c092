/*
 * Wraps a single h5Url string in an immutable value with generated equality.
 */
package com.zalnerex.response.main.bean

data class LetterDetailUrl(val h5Url:String)
