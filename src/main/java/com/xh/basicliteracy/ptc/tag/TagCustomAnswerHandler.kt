package com.xh.basicliteracy.ptc.tag

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import com.oneday.text.tag.TagHandler
import com.xh.basicliteracy.ptc.IQuestionAnswerConfig
import com.xh.basicliteracy.ptc.TagConstant
import org.jsoup.nodes.Node
import org.jsoup.select.NodeFilter

/**
 * A blank of a fill-in question (answer tag): shows the next answer of the config, underlined, or
 * an empty underlined blank when there is none. The tag's own text is not shown.
 */
class TagCustomAnswerHandler<Config : IQuestionAnswerConfig>(var type: Int) : TagHandler<Config>(TagConstant.TAG_ANSWER) {

    /** Blanks met so far in this text; the n-th blank shows the n-th answer. */
    private var answerIndex = 0

    override fun getFilterResult(): NodeFilter.FilterResult = NodeFilter.FilterResult.SKIP_CHILDREN

    override fun start(text: SpannableStringBuilder, node: Node) {
        if (text.isEmpty()) answerIndex = 0
        val answer = config?.getQuestionAnswer()?.getOrNull(answerIndex++)
        val start = text.length
        text.append(if (answer.isNullOrEmpty()) BLANK else " $answer ")
        text.setSpan(UnderlineSpan(), start, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        const val BLANK = "\u3000\u3000\u3000\u3000"
    }
}
