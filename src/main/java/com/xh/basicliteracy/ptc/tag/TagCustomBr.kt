package com.xh.basicliteracy.ptc.tag

import android.text.SpannableStringBuilder
import com.oneday.text.listener.ITagHandlerConfig
import com.oneday.text.tag.TagHandler
import com.xh.basicliteracy.ptc.TagConstant
import org.jsoup.nodes.Node

/**
 * A line break of classical text: breaks where no line break stands already, so an empty line is
 * never made.
 */
class TagCustomBr<Config : ITagHandlerConfig> : TagHandler<Config>(TagConstant.TAG_BR) {

    override fun start(text: SpannableStringBuilder, node: Node) {
        handleP(text)
    }
}
