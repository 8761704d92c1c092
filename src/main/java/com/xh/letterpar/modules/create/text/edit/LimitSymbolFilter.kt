package com.xh.letterpar.modules.create.text.edit

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filters that limit how often a symbol may follow itself in the text being typed.
 */
object LimitSymbolFilter {

    /**
     * One filter for all [limits]: input that makes a run of a symbol longer than its limit allows
     * is dropped, and that limit's onLimit is told. Text that already breaks a limit (set before the
     * filter) is left as it is.
     */
    fun of(vararg limits: LimitSymbolSuccessiveCount): InputFilter =
        InputFilter { source, start, end, dest, dstart, dend ->
            if (start == end) return@InputFilter null
            val old = dest.toString()
            val new = old.replaceRange(dstart, dend, source.subSequence(start, end))
            val refused = limits.firstOrNull { !it.accept(old, new) } ?: return@InputFilter null
            refused.onLimit(source, dest, refused.maxCount)
            ""
        }

    /**
     * At most [maxCount] [symbol]s in a row; with [ignoreBlank], blanks between them (a line of
     * spaces between two line feeds) don't end the row.
     */
    class LimitSymbolSuccessiveCount(
        val symbol: String,
        val maxCount: Int,
        val ignoreBlank: Boolean,
        val onLimit: (source: CharSequence, dest: Spanned, maxCount: Int) -> Unit
    ) {
        fun accept(old: String, new: String): Boolean {
            val count = successiveCount(new, symbol, ignoreBlank)
            return count <= maxCount || count <= successiveCount(old, symbol, ignoreBlank)
        }

        companion object {
            private const val BLANKS = "[ \\t\\u3000]*"

            /** The longest run of [symbol] in [text]. */
            fun successiveCount(text: String, symbol: String, ignoreBlank: Boolean): Int {
                val one = Regex.escape(symbol)
                val run = Regex(if (ignoreBlank) "(?:$BLANKS$one)+" else "(?:$one)+")
                return run.findAll(text).maxOfOrNull { it.value.split(symbol).size - 1 } ?: 0
            }

            /**
             * The text as it is committed: lines of blanks only become empty lines, and no more than
             * [maxCount] line feeds follow each other.
             */
            fun replaceLineBlanks(content: String, maxCount: Int): String =
                content.split("\n").joinToString("\n") { if (it.isBlank()) "" else it }
                    .replace(Regex("\n{${maxCount + 1},}"), "\n".repeat(maxCount))
        }
    }
}
