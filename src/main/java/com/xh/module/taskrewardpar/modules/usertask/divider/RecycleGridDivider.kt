/*
 * Adds spacing between the cells of a RecyclerView grid. getItemOffsets uses the span count and
 * each child's adapter position to split space between side-by-side cells, and puts a full space
 * above every row after the first. The constructor also prepares a fill paint in the given colour
 * with stroke width space.
 */
package com.xh.module.taskrewardpar.modules.usertask.divider

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat

class RecycleGridDivider @JvmOverloads constructor(
    private val space: Int = 1,
    private val color: Int = Color.TRANSPARENT
) :RecyclerView.ItemDecoration() {

    private var mPaint: Paint? = null

    init {
        AppMethodBeat.i(101535)
        initPaint()
        AppMethodBeat.o(101535)
    }

    private fun initPaint() {
        AppMethodBeat.i(101537)
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint?.let {
            it.color = color
        }
        mPaint?.let {
            it.style = Paint.Style.FILL
        }
        mPaint?.let {
            it.strokeWidth = space.toFloat()
        }
        AppMethodBeat.o(101537)
    }


    /**
     * The RecyclerView must use a GridLayoutManager, or the cast fails. The column is the position
     * modulo the span count, so each item counts as one column wide. For example, with space 10
     * and spanCount 3, position 4 is column 1, a middle cell below the top row, so outRect gets
     * left 5, top 10, right 5, bottom 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        AppMethodBeat.i(101538)
        val gridLayoutManger = parent.layoutManager as GridLayoutManager
        parent.childCount
        var spanCount = gridLayoutManger.spanCount
        // This is integer division, so an odd space drops its remainder and the default of 1 gives
        // 0.
        val dividerSize = space/2


        val position = parent.getChildAdapterPosition(view)

        if (position < spanCount) { // top
            val columnPosition = position % spanCount
            if (columnPosition == 0) { // first column
                outRect.set(0, 0, dividerSize, 0)
            } else if (columnPosition == (spanCount - 1)) { // last column
                outRect.set(dividerSize, 0, 0, 0)

            } else {
                outRect.set(dividerSize, 0, dividerSize, 0)
            }

        } else {
            val columnPosition = position % spanCount
            if (columnPosition == 0) { // first column
                outRect.set(0, space, dividerSize, 0)
            } else if (columnPosition == (spanCount - 1)) { // last column
                outRect.set(dividerSize, space, 0, 0)
            } else {
                outRect.set(dividerSize, space, dividerSize, 0)
            }
        }
        AppMethodBeat.o(101538)
    }
}
