/*
 * Builds three horizontal rows of equal-width TextViews, one each from the helper's range, grade
 * and semester lists. Row position ties the parts together: rowIndex 0 stores a range, 1 a grade
 * and any other index a semester. updateSelected reads the child rows by that same position. A tap
 * or bindSelect updates the stored choices, after which updateSelected marks the matching item in
 * each row.
 */
package com.xh.module.taskrewardpar.modules.quality.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper

/**
 * Picks a quality-check range: one row each for the range, the grade and the semester; the tapped
 * item of a row is its choice, shown selected.
 */
class QualityRangeSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var range: QualityTaskRangeHelper.Item? = null
    private var grade: QualityTaskRangeHelper.Item? = null
    private var semester: QualityTaskRangeHelper.Item? = null

    /** The current choice, or null while no range is chosen. */
    val select: QualityTaskRangeHelper.SelectRange?
        get() = range?.let { QualityTaskRangeHelper.SelectRange(it, grade, semester) }

    /**
     * rows must stay declared above init, since Kotlin runs property initializers and init blocks
     * in source order and init reads rows.
     */
    private val rows = listOf(
        QualityTaskRangeHelper.getRangeList(),
        QualityTaskRangeHelper.getGradeList(),
        QualityTaskRangeHelper.getSemesterList()
    )

    init {
        orientation = VERTICAL
        rows.forEachIndexed { rowIndex, items ->
            val row = LinearLayout(context)
            items.forEach { item ->
                row.addView(TextView(context).apply {
                    text = item.showName()
                    gravity = Gravity.CENTER
                    setOnClickListener { choose(rowIndex, item) }
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            // Rows are added in list order, so getChildAt(rowIndex) in updateSelected finds the
            // row built from rows[rowIndex].
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    fun bindSelect(select: QualityTaskRangeHelper.SelectRange) {
        range = select.range
        grade = select.grade
        semester = select.semester
        // Only the selected states are refreshed; the rows themselves are built once in init.
        updateSelected()
    }

    private fun choose(rowIndex: Int, item: QualityTaskRangeHelper.Item) {
        when (rowIndex) {
            0 -> range = item
            1 -> grade = item
            else -> semester = item
        }
        updateSelected()
    }

    private fun updateSelected() {
        val chosen = listOf(range, grade, semester)
        rows.forEachIndexed { rowIndex, items ->
            val row = getChildAt(rowIndex) as LinearLayout
            // Items are matched by index, not identity, so a bound item need not be the same
            // object as the row's item.
            items.forEachIndexed { index, item ->
                row.getChildAt(index).isSelected = item.index == chosen[rowIndex]?.index
            }
        }
    }
}
