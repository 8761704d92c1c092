/*
 * Walks a question's HTML as a jsoup NodeFilter and builds one styled Spannable from it. It also
 * serves as the IQuestionAnswerConfig that its own tag handlers read answers and section indexes
 * from. head appends text nodes directly and starts the factory's handler for any other node, and
 * tail ends that handler. When the walk leaves the node it started from, show colours the
 * underlined spans and copies the text into every target view. Answers and target views therefore
 * need to be set before the walk, since handlers read answers during it and show runs at its end.
 */
package com.xh.basicliteracy.ptc.tag

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.widget.TextView
import com.oneday.text.core.TagHandlerFactory
import com.oneday.text.listener.ITagHandler
import com.xh.basicliteracy.ptc.IQuestionAnswerConfig
import com.xh.module.taskrewardpar.widget.ptc.ICustomSubSpanClickListener
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeFilter

/**
 * Builds the text of a question from its HTML (walk the body element with this filter) with the
 * handlers of [factory], and puts it into the target views: answers in [answerColor], empty
 * blanks in [blankColor], at [textSize] pixels.
 */
class TagCustomBuilder(
    private val answerColor: Int,
    private val blankColor: Int,
    private val textSize: Int,
    private val width: Int,
    private val factory: TagHandlerFactory<IQuestionAnswerConfig>
) : NodeFilter, IQuestionAnswerConfig {

    /**
     * Shared buffer that every handler appends to and show copies; nothing here clears it, so each
     * further walk adds to what earlier walks built.
     */
    private val text = SpannableStringBuilder()
    private val targetViews = ArrayList<TextView>()
    /**
     * Handler started for each element node, keyed by node so tail ends the same instance head got
     * from the factory; text nodes and nodes without a handler never enter it.
     */
    private val openHandlers = HashMap<Node, ITagHandler<IQuestionAnswerConfig>>()
    private var answerList: MutableList<String> = ArrayList()
    private val subsectionIndex = ArrayList<Int>()
    private var enableClick = true
    private var subSpanClickListener: ICustomSubSpanClickListener? = null

    fun setAnswerList(answerList: List<String>) {
        // Copied into a new mutable list, so later changes to the caller's list do not reach the
        // answers the handlers read.
        this.answerList = answerList.toMutableList()
    }

    fun setEnableClick(enableClick: Boolean) {
        this.enableClick = enableClick
    }

    fun addTargetView(view: TextView) {
        targetViews.add(view)
    }

    override fun head(node: Node, depth: Int): NodeFilter.FilterResult {
        if (node is TextNode) {
            text.append(node.text())
            return NodeFilter.FilterResult.CONTINUE
        }
        // An element with no handler adds nothing itself, but CONTINUE still walks its children.
        val handler = factory.getHandler(node.nodeName(), this) ?: return NodeFilter.FilterResult.CONTINUE
        openHandlers[node] = handler
        handler.start(text, node)
        // The handler decides whether children are walked; the answer and img handlers return
        // SKIP_CHILDREN, so their inner text is never appended.
        return handler.getFilterResult()
    }

    override fun tail(node: Node, depth: Int): NodeFilter.FilterResult {
        openHandlers.remove(node)?.end(text, node)
        // Depth 0 is the node the walk started from, so show runs once, after its whole subtree
        // has been handled.
        if (depth == 0) {
            show()
        }
        return NodeFilter.FilterResult.CONTINUE
    }

    private fun show() {
        text.getSpans(0, text.length, UnderlineSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // A span whose text equals BLANK is an unfilled blank; a blank filled with "cat" reads
            // " cat " and gets answerColor instead.
            val color = if (text.substring(start, end) == TagCustomAnswerHandler.BLANK) blankColor else answerColor
            text.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        targetViews.forEach {
            // A width of 0 or less leaves the view's own max width untouched.
            if (width > 0) it.maxWidth = width
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            it.isClickable = enableClick
            // Each view gets its own copy, so later edits to the buffer do not change text already
            // shown.
            it.text = SpannableStringBuilder(text)
        }
    }

    override fun getEnableClick(): Boolean = enableClick

    /**
     * Returns the live list, so a handler that changes it changes the builder's answers too.
     */
    override fun getQuestionAnswer(): MutableList<String> = answerList

    override fun getSubsectionIndex(): List<Int> = subsectionIndex

    /**
     * Indexes count from the body's start; TagCustomBody drops duplicates and skips any that fall
     * outside the text when it inserts marks.
     */
    override fun addSubsectionIndex(index: Int) {
        subsectionIndex.add(index)
    }

    /** Answers are written, not picked. */
    override fun getInputMode(): Int = 0

    override fun getSubSpanClickListener(): ICustomSubSpanClickListener? = subSpanClickListener

    override fun setSubSanClickListener(spanListenerCustom: ICustomSubSpanClickListener) {
        subSpanClickListener = spanListenerCustom
    }
}
