package com.xh.basicliteracy.ptc

import com.oneday.text.listener.ITagHandlerConfig
import com.xh.module.taskrewardpar.widget.ptc.ICustomSubSpanClickListener

/**
 * Extends the tag handler config with what question parsing needs: whether clicks are enabled, the
 * answer list, recorded subsection indexes, an input mode and an optional sub-span click listener.
 */
interface IQuestionAnswerConfig: ITagHandlerConfig {
    fun getEnableClick(): Boolean
    fun getQuestionAnswer():MutableList<String>
    fun getSubsectionIndex():List<Int>
    fun addSubsectionIndex(index: Int)
    fun getInputMode(): Int
    fun getSubSpanClickListener():ICustomSubSpanClickListener?
    fun setSubSanClickListener(spanListenerCustom: ICustomSubSpanClickListener)
}
