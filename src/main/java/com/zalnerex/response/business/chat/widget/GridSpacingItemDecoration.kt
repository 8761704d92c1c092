/*
 * Sets per-side offsets for RecyclerView grid items so that neighbouring columns together leave
 * exactly spacing between them. The column comes from the adapter position, so each item must span
 * one column, and spanCount must be nonzero.
 */
package com.zalnerex.response.business.chat.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tencent.matrix.trace.core.AppMethodBeat

class GridSpacingItemDecoration(
        val spanCount: Int,
        val spacing: Int,
        val includeEdge: Boolean = false,
        val leftEdge: Int = 0,
        val topEdge: Int = 0,
        val rightEdge: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        AppMethodBeat.i(2598)
        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets right 10, column 1 gets left
            // 20 and right 20, and column 2 gets left 10, so each gap sums to 30. The outer sides
            // take leftEdge and rightEdge.
            if (column == 0) {
                // first
                outRect.left = leftEdge
                outRect.right = spacing * (column + 1) / spanCount
            } else if (column == spanCount - 1) {
                // last
                outRect.right = rightEdge
                outRect.left = spacing - spacing * column / spanCount
            } else {
                // middle
                outRect.left = spacing - spacing * column / spanCount
                outRect.right = spacing * (column + 1) / spanCount
            }
            if (position < spanCount) { // top edge
                outRect.top = topEdge
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With the same spanCount 3 and spacing 30, the lefts are 0, 10 and 20 and the rights
            // are 20, 10 and 0, so the outer edges get nothing and the inner gaps still sum to 30.
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - spacing * (column + 1) / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
        AppMethodBeat.o(2598)
    }
}
