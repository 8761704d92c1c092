/*
 * Builds the tag handlers used to parse question markup and picks custom ones from the type given
 * at construction. Body, sup and br use a custom handler for one type each and otherwise fall back
 * to the base factory. P and img always use custom handlers. Answer, ruby and rt are matched as
 * extra tags regardless of case, and any other extra tag yields null. Because type is a var,
 * handlers created after it changes follow the new value.
 */
package com.xh.basicliteracy.ptc

import com.oneday.text.core.TagHandlerFactory
import com.oneday.text.listener.ITagHandler
import com.xh.basicliteracy.ptc.tag.TagCustomAnswerHandler
import com.xh.basicliteracy.ptc.tag.TagCustomBody
import com.xh.basicliteracy.ptc.tag.TagCustomBr
import com.xh.basicliteracy.ptc.tag.TagCustomImg
import com.xh.basicliteracy.ptc.tag.TagCustomP
import com.xh.basicliteracy.ptc.tag.TagCustomRt
import com.xh.basicliteracy.ptc.tag.TagCustomRuby
import com.xh.basicliteracy.ptc.tag.TagCustomSup

/**
 *@description: h5标签解析工厂类
 */
open class TagHandlerCustomFactory<Config : IQuestionAnswerConfig>(var type: Int) : TagHandlerFactory<Config>() {

    override fun createTagBodyHandler(): ITagHandler<Config> {
        // Example: type 7 yields TagCustomBody(7), while type 4 falls through to the base body
        // handler.
        if (type == TagConstant.TYPE_SUBJECT_SUBSECTION) {
            return TagCustomBody(type)
        }
        return super.createTagBodyHandler()
    }

    override fun createTagSupHandler(): ITagHandler<Config> {
        if (type == TagConstant.TYPE_GU_WEN) {
            return TagCustomSup()
        }
        return super.createTagSupHandler()
    }

    override fun createTagBrHandler(): ITagHandler<Config> {
        if (type == TagConstant.TYPE_GU_WEN_BR) {
            return TagCustomBr()
        }
        return super.createTagBrHandler()
    }

    override fun createTagPHandler(): ITagHandler<Config> {
        return TagCustomP(type)
    }

    override fun createTagImgHandler(): ITagHandler<Config> {
        return TagCustomImg()
    }

    /**
     * Returns null for any tag other than answer, ruby or rt; for example, "RUBY" matches but
     * "span" gives null.
     */
    override fun initSupplementHandler(tagName: String): ITagHandler<Config>? {
        return when {
            TagConstant.TAG_ANSWER.equals(tagName, ignoreCase = true) -> {
                TagCustomAnswerHandler(type)
            }

            TagConstant.TAG_RUBY.equals(tagName, ignoreCase = true) -> {
                TagCustomRuby()
            }

            TagConstant.TAG_RT.equals(tagName, ignoreCase = true) -> {
                TagCustomRt()
            }
            else -> null
        }
    }
}
