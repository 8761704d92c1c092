package com.xh.basicliteracy.ptc.tag

import android.text.SpannableStringBuilder
import com.oneday.text.tag.TagHandler
import com.xh.basicliteracy.ptc.IQuestionAnswerConfig
import com.xh.basicliteracy.ptc.TagConstant
import org.jsoup.nodes.Node

/**
 * The body of a question split into sections: when the text is done, a section mark follows each
 * character whose index the config holds as a section end.
 */
class TagCustomBody<Config : IQuestionAnswerConfig>(var type: Int) : TagHandler<Config>(TagConstant.TAG_BODY) {

    private var bodyStart = 0

    override fun start(text: SpannableStringBuilder, node: Node) {
        bodyStart = text.length
    }

    override fun end(text: SpannableStringBuilder, node: Node) {
        val indexes = config?.getSubsectionIndex() ?: return
        // From the back, so inserting a mark does not move the places still to mark.
        indexes.distinct().sortedDescending().forEach { index ->
            val at = bodyStart + index + 1
            if (at in (bodyStart + 1)..text.length) {
                text.insert(at, TagConstant.SECTION_SEPARATOR_RESULT)
            }
        }
    }
}
