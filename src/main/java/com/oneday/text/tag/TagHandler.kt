package com.oneday.text.tag

import android.text.SpannableStringBuilder
import com.oneday.text.listener.ITagHandler
import com.oneday.text.listener.ITagHandlerConfig
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter

/**
 * A handler for the tag named [tag]; by default it adds nothing and lets the children be walked.
 */
open class TagHandler<Config : ITagHandlerConfig>(val tag: String) : ITagHandler<Config> {

    override var config: Config? = null

    override fun start(text: SpannableStringBuilder, node: Node) {}

    override fun end(text: SpannableStringBuilder, node: Node) {}

    override fun getFilterResult(): NodeFilter.FilterResult = NodeFilter.FilterResult.CONTINUE

    /** Starts a new paragraph: a line break unless the text is empty or ends with one. */
    fun handleP(text: SpannableStringBuilder) {
        if (text.isNotEmpty() && text[text.length - 1] != '\n') {
            text.append('\n')
        }
    }

    /** A line break. */
    fun handleBr(text: SpannableStringBuilder) {
        text.append('\n')
    }
}
