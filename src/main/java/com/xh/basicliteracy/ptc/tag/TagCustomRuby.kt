/*
 * Handles ruby tags by letting the traversal continue into their children, so the base text is
 * still added while nested rt tags are skipped by their own handler; start and end only delegate.
 */
package com.xh.basicliteracy.ptc.tag

import android.text.SpannableStringBuilder
import com.oneday.text.listener.ITagHandlerConfig
import com.oneday.text.tag.TagHandler
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter

/**
 * 注音标签 ruby 的处理，继续遍历其子节点
 */

class TagCustomRuby<Config : ITagHandlerConfig> : TagHandler<Config>(/* tag = */ "ruby") {


    override fun getFilterResult(): NodeFilter.FilterResult {
        return NodeFilter.FilterResult.CONTINUE

    }

    override fun start(text: SpannableStringBuilder, node: Node) {
        super.start(text, node)
    }

    override fun end(text: SpannableStringBuilder, node: Node) {
        super.end(text, node)
    }

}
