package com.oneday.text.core

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import com.oneday.text.listener.ITagHandler
import com.oneday.text.listener.ITagHandlerConfig
import com.oneday.text.tag.TagHandler
import org.jsoup.nodes.Node

/**
 * Makes the handler of each tag a builder meets: body, p, br, sup and img have their own create
 * methods (to override); any other tag is asked of initSupplementHandler. Each handler is made
 * once per factory.
 */
open class TagHandlerFactory<Config : ITagHandlerConfig> {

    private val handlers = HashMap<String, ITagHandler<Config>?>()

    /** The handler of [tagName] (case ignored), or null when the tag has none. */
    fun getHandler(tagName: String, config: Config): ITagHandler<Config>? {
        val name = tagName.lowercase()
        val handler = handlers.getOrPut(name) {
            when (name) {
                "body" -> createTagBodyHandler()
                "p" -> createTagPHandler()
                "br" -> createTagBrHandler()
                "sup" -> createTagSupHandler()
                "img" -> createTagImgHandler()
                else -> initSupplementHandler(name)
            }
        }
        handler?.config = config
        return handler
    }

    open fun createTagBodyHandler(): ITagHandler<Config> = TagHandler("body")

    open fun createTagPHandler(): ITagHandler<Config> = object : TagHandler<Config>("p") {
        override fun start(text: SpannableStringBuilder, node: Node) = handleP(text)
        override fun end(text: SpannableStringBuilder, node: Node) = handleP(text)
    }

    open fun createTagBrHandler(): ITagHandler<Config> = object : TagHandler<Config>("br") {
        override fun start(text: SpannableStringBuilder, node: Node) = handleBr(text)
    }

    /** Raised, smaller text. */
    open fun createTagSupHandler(): ITagHandler<Config> = object : TagHandler<Config>("sup") {
        private val starts = ArrayList<Int>()
        override fun start(text: SpannableStringBuilder, node: Node) {
            starts.add(text.length)
        }

        override fun end(text: SpannableStringBuilder, node: Node) {
            val start = starts.removeAt(starts.size - 1)
            text.setSpan(SuperscriptSpan(), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(RelativeSizeSpan(0.7f), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    open fun createTagImgHandler(): ITagHandler<Config> = TagHandler("img")

    /** The handler of a tag with no create method of its own; null leaves the tag as plain text. */
    open fun initSupplementHandler(tagName: String): ITagHandler<Config>? = null
}
