/*
 * Converts the dp spacing to pixels once and gives it as the top offset of every item after the
 * first; position 0, and a view with no adapter position, get no offset.
 */
package com.zalnerex.response.business.good_habit.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.xh.xhcore.common.util.DensityUtil

/**
 * 纵向列表的条目间距（dp），第一项上方不留
 */
class LinearSpacingItemDecoration(spacingDp: Int) : RecyclerView.ItemDecoration() {
    private val spacing = DensityUtil.dp2px(spacingDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing
        }
    }
}
