/*
 * Shows a star counter cell with plus and minus icons and an "X<n>" label. Each click changes
 * starCount within 0..maxCount and then calls updateStar, which rewrites the label and turns each
 * button on or off. Callers can also call updateStar directly to set the count. By default that
 * call also resets maxCount from the new value.
 */
package com.xh.module.taskrewardpar.modules.usertask.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.addtask.view.BaseFrameLayout
import com.xh.response.libcommon.extension.invisible

class CommonTaskStarCellView(context: Context,attributeSet: AttributeSet?) : BaseFrameLayout(context,attributeSet) {

    /**
     * Starts at 1, and initView shows it as "X1". Outside code can change it only through
     * updateStar.
     */
    var starCount = 1
        private set
    /**
     * This is the upper limit for the plus button. It is 3 by default, and updateStar sets it to
     * 10 when needChangeMax is true and the star is above 3.
     */
    var maxCount = 3

    override fun layoutId(): Int = R.layout.task_reward_par_view_common_task_star_cell

    override fun initView() {
        super.initView()
        rootView.findViewById<TextView>(R.id.tvAwardContent).text = "X${starCount}"
    }

    override fun initListener() {
        super.initListener()
        rootView.findViewById<ImageView>(R.id.ivPlus).setOnClickListener {
            // The count is still passed to updateStar when it is already at the limit, so the
            // button state is redrawn anyway.
            if(starCount<maxCount){
                starCount++
            }

            // needChangeMax is false so clicking does not recompute the limit. With maxCount 10,
            // stepping down to 3 would otherwise drop maxCount back to 3.
            updateStar(starCount,false)
        }

        rootView.findViewById<ImageView>(R.id.ivMinus).setOnClickListener {
            if (starCount>0){
                starCount--
            }

            updateStar(starCount,false)
        }
    }

    /**
     * Both buttons are first reset to enabled and then disabled at the bounds, so a previous
     * disabled state never sticks. The star value is not clamped: updateStar(12) sets maxCount to
     * 10, shows "X12" and disables plus.
     */
    fun updateStar(star:Int,needChangeMax:Boolean = true){
        starCount = star

        // For example, star 5 gives a limit of 10, and star 2 gives a limit of 3.
        if(needChangeMax) maxCount =  if(star>3) 10 else 3

        val root = rootView

        root.findViewById<TextView>(R.id.tvAwardContent).text ="X${star}"
        root.findViewById<ImageView>(R.id.ivMinus).setImageResource(R.mipmap.task_reward_par_enable_minus)
        root.findViewById<ImageView>(R.id.ivPlus).setImageResource(R.mipmap.task_reward_par_enable_plus)
        root.findViewById<ImageView>(R.id.ivMinus).isClickable = true
        root.findViewById<ImageView>(R.id.ivMinus).isEnabled = true
        root.findViewById<ImageView>(R.id.ivPlus).isClickable = true
        root.findViewById<ImageView>(R.id.ivPlus).isEnabled = true

        if(star == 0){
            root.findViewById<ImageView>(R.id.ivMinus).setImageResource(R.mipmap.task_reward_par_disable_minus)
            root.findViewById<ImageView>(R.id.ivMinus).isClickable = false
            root.findViewById<ImageView>(R.id.ivMinus).isEnabled = false
        }

        // Uses >= so a count above the limit also disables plus.
        if(star >=maxCount){
            root.findViewById<ImageView>(R.id.ivPlus).setImageResource(R.mipmap.task_reward_par_disable_plus)
            root.findViewById<ImageView>(R.id.ivPlus).isClickable = false
            root.findViewById<ImageView>(R.id.ivPlus).isEnabled = false
        }
    }

    /**
     * Hides hLine through the invisible() extension.
     */
    fun invisibleLine(){
        rootView.findViewById<View>(R.id.hLine).invisible()
    }
}
