/*
 * Maps a file to a drawable icon resource id, either from its suffix string or from a numeric type
 * code. Both overloads fall back to ic_other when nothing matches.
 */
package com.zalnerex.response.share.helper

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R

/**
 * 根据文件后缀获取文件类型图标资源
 */
fun getResTypeDrawable(suffix: String): Int {
    AppMethodBeat.i(10868)
    // The suffix must match exactly and case-sensitively, so "JPG" or ".pdf" gets ic_other. The
    // trailing also makes the closing trace call after the icon id has been chosen.
    return when (suffix) {
        "cwp" -> {
            R.drawable.ic_weike
        }

        "jpg", "png" -> {
            R.drawable.ic_img
        }
        "aac", "mp3" -> {
            R.drawable.ic_audio
        }
        "mp4" -> {
            R.drawable.ic_video_res
        }
        "pptx", "ppt" -> {
            R.drawable.ic_ppt
        }
        "pdf" -> {
            R.drawable.ic_pdf
        }
        "docx", "doc" -> {
            R.drawable.ic_word
        }
        "xlsx", "xls" -> {
            R.drawable.ic_excel
        }
        else -> {
            R.drawable.ic_other
        }
    }.also { AppMethodBeat.o(10868) }
}

/**
 * 根据文件类型获取文件类型图标资源
 */
fun getResTypeDrawable(type: Int)= when(type) {
        1,9 -> {
            R.drawable.ic_video_res
        }
        14 -> {
            R.drawable.ic_writing_note
        }
        5 -> {
            R.drawable.ic_ppt
        }
        6->{
            R.drawable.ic_word
        }
        8 -> {
            R.drawable.ic_pdf
        }
        2 -> {
            R.drawable.ic_audio
        }
        3,4 -> {
            R.drawable.ic_weike
        }
        7 -> {
            R.drawable.ic_img
        }
        12 ->{
            R.drawable.ic_excel
        }
        13 ->{
            R.drawable.ic_wenben
        }
        else -> {
            // Codes with no branch, such as 0, 10 or 11, land here and get ic_other.
            R.drawable.ic_other
        }
    }
