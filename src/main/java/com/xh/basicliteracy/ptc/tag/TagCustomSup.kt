/*
 * Handles sup tags by telling the traversal to skip their children, so superscript text is left
 * out of the output entirely; start and end only delegate to the base handler without adding any
 * styling.
 */
package com.xh.basicliteracy.ptc.tag

import android.text.SpannableStringBuilder
import com.oneday.text.listener.ITagHandlerConfig
import com.oneday.text.tag.TagHandler
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter

/**
 * 上标标签 sup 的处理，跳过其子节点
 */
class TagCustomSup<Config : ITagHandlerConfig> : TagHandler<Config>(/* tag = */ "sup") {

    override fun getFilterResult(): NodeFilter.FilterResult {
        return NodeFilter.FilterResult.SKIP_CHILDREN

    }

    override fun start(text: SpannableStringBuilder, node: Node) {
        super.start(text, node)
    }

    override fun end(text: SpannableStringBuilder, node: Node) {
        super.end(text, node)
    }

}
