/*
 * Builds navigation route strings by joining one base prefix with a fixed suffix per screen.
 */
package com.xh.letterpar.consts

object RoutePathConst {
    const val PATH_LETTER_FAMILY_BASE = "/letterPar"
    /**
     * Joined at compile time, so this is "/letterPar/family"; the other routes follow the same
     * pattern, e.g. the detail route resolves to "/letterPar/detail".
     */
    const val PATH_LETTER_FAMILY = PATH_LETTER_FAMILY_BASE + "/family"


    /**
     * 文字信件预览
     */
    const val PATH_LETTER_TEXT_PREVIEW = PATH_LETTER_FAMILY_BASE + "/letter/text/preview"

    /**
     * 文字信件编辑
     */
    const val PATH_LETTER_TEXT_EDIT = PATH_LETTER_FAMILY_BASE + "/letter/text/edit"

    /**
     * 图片信件预览
     */
    const val PATH_LETTER_PHOTO_PREVIEW = PATH_LETTER_FAMILY_BASE + "/letter/photo/preview"


    /**
     * 图片信件编辑
     */
    const val PATH_LETTER_PHOTO_EDIT = PATH_LETTER_FAMILY_BASE + "/letter/photo/edit"


    /**
     * 家书详情
     */
    const val PATH_LETTER_DETAIL = PATH_LETTER_FAMILY_BASE + "/detail"
}
