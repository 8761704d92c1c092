/*
 * A star-reward picker. The plus and minus buttons change a count between 1 and maxCount. Each
 * change goes through updateStar, which redraws the "X" count label, the enabled state of both
 * buttons and a star image. Because starCount and maxCount are declared before the init block,
 * they already hold 1 and 3 when the layout is inflated and the listeners are attached.
 */
package com.xh.module.taskrewardpar.modules.addtask.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.xh.module.taskrewardpar.R

class RewardStarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var starCount: Int = 1
    /**
     * Callers can change this, and it takes effect on the next click or updateStar call.
     */
    var maxCount: Int = 3

    init {
        // Inflates the layout with this view as the parent, so findViewById can find its child
        // views.
        LayoutInflater.from(context).inflate(R.layout.task_reward_par_reward_star, this)
        initListener()

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivPlus).setOnClickListener {
            if (starCount < maxCount) starCount++
            updateStar(starCount)
        }
        findViewById<ImageView>(R.id.ivMinus).setOnClickListener {
            // Unlike the award cell's counter, this one never goes below 1.
            if (starCount > 1) starCount--
            updateStar(starCount)
        }
    }

    /**
     * Both buttons are first reset to enabled. Minus is disabled only when star is exactly 1, and
     * plus is disabled at or above maxCount. For example, with maxCount 3, updateStar(3) disables
     * plus and shows the three-star image.
     */
    fun updateStar(star: Int) {
        starCount = star
        rootView.findViewById<TextView>(R.id.tv_num_star).text = "X" + star
        rootView.findViewById<ImageView>(R.id.ivMinus).setImageResource(R.mipmap.task_reward_par_enable_minus)
        rootView.findViewById<ImageView>(R.id.ivPlus).setImageResource(R.mipmap.task_reward_par_enable_plus)
        rootView.findViewById<ImageView>(R.id.ivMinus).isClickable = true
        rootView.findViewById<ImageView>(R.id.ivMinus).isEnabled = true
        rootView.findViewById<ImageView>(R.id.ivPlus).isClickable = true
        rootView.findViewById<ImageView>(R.id.ivPlus).isEnabled = true
        if (star == 1) {
            rootView.findViewById<ImageView>(R.id.ivMinus).setImageResource(R.mipmap.task_reward_par_disable_minus)
            rootView.findViewById<ImageView>(R.id.ivMinus).isClickable = false
            rootView.findViewById<ImageView>(R.id.ivMinus).isEnabled = false
        }
        if (star >= maxCount) {
            rootView.findViewById<ImageView>(R.id.ivPlus).setImageResource(R.mipmap.task_reward_par_disable_plus)
            rootView.findViewById<ImageView>(R.id.ivPlus).isClickable = false
            rootView.findViewById<ImageView>(R.id.ivPlus).isEnabled = false
        }
        // Star values 1 and 2 get their own images. Any other value, including 0 or values above
        // 3, shows the three-star image.
        when (star) {
            1 -> rootView.findViewById<ImageView>(R.id.iv_star).setImageResource(R.mipmap.task_reward_par_one_star)
            2 -> rootView.findViewById<ImageView>(R.id.iv_star)
                .setImageResource(R.mipmap.task_reward_par_two_star)
            else -> rootView.findViewById<ImageView>(R.id.iv_star).setImageResource(R.mipmap.task_reward_par_three_star)
        }
    }
}
