package com.oneday.text.listener

import android.text.SpannableStringBuilder
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter

/**
 * Turns one HTML tag into text and spans: start when the tag opens, end when it closes. The
 * filter result says whether the tag's children are walked.
 */
interface ITagHandler<Config : ITagHandlerConfig> {

    /** The builder this handler works for; set before start is called. */
    var config: Config?

    fun start(text: SpannableStringBuilder, node: Node)

    fun end(text: SpannableStringBuilder, node: Node)

    fun getFilterResult(): NodeFilter.FilterResult
}
