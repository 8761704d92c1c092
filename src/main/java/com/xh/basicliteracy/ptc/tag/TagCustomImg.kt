package com.xh.basicliteracy.ptc.tag

import android.text.SpannableStringBuilder
import com.oneday.text.listener.ITagHandlerConfig
import com.oneday.text.tag.TagHandler
import com.xh.basicliteracy.ptc.TagConstant
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter

/**
 * A picture in a question: its alt text stands in its place.
 */
class TagCustomImg<Config : ITagHandlerConfig> : TagHandler<Config>(TagConstant.TAG_IMG) {

    override fun getFilterResult(): NodeFilter.FilterResult = NodeFilter.FilterResult.SKIP_CHILDREN

    override fun start(text: SpannableStringBuilder, node: Node) {
        text.append(node.attr("alt"))
    }
}
