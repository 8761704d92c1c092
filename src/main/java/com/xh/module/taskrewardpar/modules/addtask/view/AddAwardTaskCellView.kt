/*
 * A task-form row with a counter that the user steps up or down by plus and minus buttons. It
 * keeps the current count and an upper limit. Clicks change the count within those bounds, then
 * pass it to updateStar, which redraws the "X" label and the enabled state of both buttons.
 * Outside code can call updateStar to set a count, and that call can also switch the limit.
 */
package com.xh.module.taskrewardpar.modules.addtask.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.invisible

class AddAwardTaskCellView(context: Context, attr: AttributeSet?) : BaseFrameLayout(context, attr) {

    /**
     * Current count. The minus button stops at 0 and the plus button stops at maxCount.
     */
    private var starCount: Int = 1
    var maxCount: Int = 3

    fun getStarCount() = starCount

    override fun layoutId() = R.layout.task_reward_par_view_add_award_task_cell

    override fun initView() {
        super.initView()
        // This runs from the base class's init, before this class's own property initializers have
        // run.
        rootView.findViewById<TextView>(R.id.tvAwardContent).text = "X" + starCount
    }

    override fun initListener() {
        super.initListener()
        rootView.findViewById<ImageView>(R.id.ivPlus).setOnClickListener {
            // When the count is already at maxCount, the click still calls updateStar, which
            // redraws the same state.
            if (starCount < maxCount) starCount++
            updateStar(starCount, false)
        }
        rootView.findViewById<ImageView>(R.id.ivMinus).setOnClickListener {
            if (starCount > 0) starCount--
            updateStar(starCount, false)
        }
    }

    /**
     * Resets both buttons to enabled, then disables minus at 0 and plus at or above maxCount. If
     * needChangeMax is true, any star above 3 raises the limit to 10, and anything else sets it to
     * 3. For example, updateStar(5) gives a limit of 10 with plus still enabled, and a later
     * updateStar(3) sets the limit back to 3 and disables plus.
     */
    fun updateStar(star: Int, needChangeMax: Boolean = true) {
        starCount = star
        if (needChangeMax) {
            maxCount = if (star > 3) 10 else 3
        }
        rootView.findViewById<TextView>(R.id.tvAwardContent).text = "X" + star
        rootView.findViewById<ImageView>(R.id.ivMinus).setImageResource(R.mipmap.task_reward_par_enable_minus)
        rootView.findViewById<ImageView>(R.id.ivPlus).setImageResource(R.mipmap.task_reward_par_enable_plus)
        rootView.findViewById<ImageView>(R.id.ivMinus).isClickable = true
        rootView.findViewById<ImageView>(R.id.ivMinus).isEnabled = true
        rootView.findViewById<ImageView>(R.id.ivPlus).isClickable = true
        rootView.findViewById<ImageView>(R.id.ivPlus).isEnabled = true
        if (star ==0) {
            rootView.findViewById<ImageView>(R.id.ivMinus).setImageResource(R.mipmap.task_reward_par_disable_minus)
            rootView.findViewById<ImageView>(R.id.ivMinus).isClickable = false
            rootView.findViewById<ImageView>(R.id.ivMinus).isEnabled = false
        }
        if (star >= maxCount) {
            rootView.findViewById<ImageView>(R.id.ivPlus).setImageResource(R.mipmap.task_reward_par_disable_plus)
            rootView.findViewById<ImageView>(R.id.ivPlus).isClickable = false
            rootView.findViewById<ImageView>(R.id.ivPlus).isEnabled = false
        }
    }


    /**
     * Hides the divider with invisible, so it keeps its space in the layout.
     */
    fun invisibleLine() {
        rootView.findViewById<View>(R.id.hLine).invisible()
    }
}
