/*
 * Holds shared constants for question text parsing. They cover the section separator, the tag
 * names matched by the handler factory, the question type codes that select custom handlers,
 * section image states and pen colors.
 */
package com.xh.basicliteracy.ptc

import android.graphics.Color

object TagConstant {

    /** 题干分段的分隔符 */
    const val SECTION_SEPARATOR =" \u2503 "
    /**
     * The same separator glyph as SECTION_SEPARATOR, but without the surrounding spaces.
     */
    const val SECTION_SEPARATOR_RESULT ="\u2503"
    const val TAG_P = "p"
    const val TAG_SUP = "sup"
    const val TAG_BR = "br"
    const val TAG_BODY = "body"
    const val TAG_RUBY = "ruby"
    const val TAG_RT = "rt"
    const val TAG_IMG = "img"
    const val TAG_ANSWER = "answer"

    // 小题包含自定义段 文言段、判断
    const val TYPE_GU_SHI = 1
    const val TYPE_HAN_ZI = 2
    const val TYPE_JUDGE = 3
    const val TYPE_GU_WEN = 4
    const val TYPE_GU_WEN_BR = 5
    const val TYPE_COMPLETION_STYLE = 6
    /**
     * TagHandlerCustomFactory uses TagCustomBody only for this type.
     */
    const val TYPE_SUBJECT_SUBSECTION = 7

    interface SectionImgStatus {
        companion object {
            const val SECTION_DEF = 0
            const val SECTION_CHECKED = 1
            const val SECTION_WRONG = 2
            const val SECTION_SPACE = 3
        }
    }
    interface PenColor {
        companion object {

            val BLUE = Color.parseColor("#3f80ea")
            val RED = Color.parseColor("#ff0000")
            val VIOLET = Color.parseColor("#914df6")
            /**
             * Unlike the other colors this is a var, so reassigning it changes the value for every
             * reader.
             */
            var GRAY = Color.parseColor("#e5e5e5")
            val ORANGE = Color.parseColor("#EC742E")
            val GREEN = Color.parseColor("#08CC4D")

        }
    }

}
